/*
 * Tests the immutable sorted map built by k: order, start-key iteration, lookups, old versions
 * left intact after r and u, list-built maps with a key translator, and the red-black rules after
 * every build, insert and remove, checked against a TreeMap.
 */
package com.google.firebase.m.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class SortedMapTest {
    private static final Comparator<Integer> ORDER = Comparator.naturalOrder();

    private static List<Integer> keys(Iterator<Map.Entry<Integer, String>> it) {
        List<Integer> keys = new ArrayList<>();
        it.forEachRemaining(entry -> keys.add(entry.getKey()));
        return keys;
    }

    /** Checks the red-black rules below node and returns its black height. */
    private static int blackHeight(h<?, ?> node) {
        // Empty leaves count as one black level, so a black node with two empty children returns
        // 2.
        if (node.isEmpty()) {
            return 1;
        }
        // A red right child breaks the left-leaning rule.
        assertFalse("red right child", node.e().d());
        assertFalse("red node with a red child", node.d() && node.a().d());
        int left = blackHeight(node.a());
        assertEquals("black heights", left, blackHeight(node.e()));
        return left + (node.d() ? 0 : 1);
    }

    private static void assertRedBlack(c_2<?, ?> map) throws Exception {
        // The root is read by reflection from k's field a_4, so this check breaks if that field is
        // renamed.
        Field root = k.class.getDeclaredField("a_4");
        root.setAccessible(true);
        h<?, ?> node = (h<?, ?>) root.get(map);
        assertFalse("red root", node.d());
        blackHeight(node);
    }

    @Test
    public void mapIsSortedAndInsertAndRemoveLeaveTheOldMapAsItWas() throws Exception {
        Map<Integer, String> values = new HashMap<>();
        for (int key : new int[]{50, 10, 40, 20, 30}) {
            values.put(key, "v" + key);
        }
        c_2<Integer, String> map = k.w(values, ORDER);
        assertEquals(Arrays.asList(10, 20, 30, 40, 50), keys(map.iterator()));
        // 25 is absent, so iteration starts at the next larger key, 30. A start key that is
        // present, such as 40, is included.
        assertEquals(Arrays.asList(30, 40, 50), keys(map.s(25)));
        assertEquals(Arrays.asList(40, 50), keys(map.s(40)));
        assertEquals(10, (int) map.i());
        assertEquals(50, (int) map.l());
        assertEquals("v30", map.f(30));
        assertNull(map.f(35));
        assertTrue(map.e(30));
        assertFalse(map.e(35));

        // Replacing 30 with a null value keeps the key: e still finds it while f returns null.
        c_2<Integer, String> added = map.r(35, "v35").r(30, null);
        c_2<Integer, String> removed = map.u(10);
        assertEquals(Arrays.asList(10, 20, 30, 35, 40, 50), keys(added.iterator()));
        assertNull(added.f(30));
        assertTrue(added.e(30));
        assertEquals(Arrays.asList(20, 30, 40, 50), keys(removed.iterator()));
        assertEquals(20, (int) removed.i());
        assertEquals(Arrays.asList(10, 20, 30, 40, 50), keys(map.iterator()));
        assertEquals("v30", map.f(30));
        assertEquals(5, map.size());
        // Removing an absent key hands back the same instance, not a copy.
        assertSame(map, map.u(35));
    }

    @Test
    public void listBuiltMapLooksValuesUpThroughTheKeyTranslator() {
        Map<Integer, String> values = new HashMap<>();
        values.put(1, "one");
        values.put(2, "two");
        // The keys come out of order, and Integer.valueOf turns each one into a key of values.
        // Since i() returns "1", the map is sorted by the String comparator.
        c_2<String, String> map = k.v(new ArrayList<>(Arrays.asList("2", "1")), values, Integer::valueOf,
                Comparator.<String>naturalOrder());
        assertEquals("one", map.f("1"));
        assertEquals("two", map.f("2"));
        assertEquals("1", map.i());
    }

    @Test
    public void treeStaysRedBlackThroughBuildsInsertsAndRemoves() throws Exception {
        // Sizes 0 to 69 cover the empty map and many tree shapes from the builder.
        for (int size = 0; size < 70; size++) {
            Map<Integer, String> values = new HashMap<>();
            for (int key = 0; key < size; key++) {
                values.put(key, "v");
            }
            assertRedBlack(k.w(values, ORDER));
        }
        // The fixed seed makes the run repeatable. nextInt(3) > 0 inserts on two of three steps,
        // and with keys 0 to 199 many steps replace a key or remove an absent one.
        Random random = new Random(7);
        TreeMap<Integer, String> expected = new TreeMap<>();
        c_2<Integer, String> map = k.w(new HashMap<>(), ORDER);
        for (int step = 0; step < 3000; step++) {
            int key = random.nextInt(200);
            if (random.nextInt(3) > 0) {
                map = map.r(key, "v" + step);
                expected.put(key, "v" + step);
            } else {
                map = map.u(key);
                expected.remove(key);
            }
            assertRedBlack(map);
        }
        // The TreeMap is the reference for the final order and size.
        assertEquals(new ArrayList<>(expected.keySet()), keys(map.iterator()));
        assertEquals(expected.size(), map.size());
    }
}
