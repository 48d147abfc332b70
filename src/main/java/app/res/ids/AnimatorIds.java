/*
 * Holds fixed int ids for the animator resources that the Javadoc links to R.animator, written as
 * literals rather than as references to R. There are no methods and no shared state. Each field is
 * a static final int set from a literal, so javac inlines it into every class that reads it; a
 * changed value reaches callers only after they are recompiled. Because these are literals, they
 * do not follow R if the resource build assigns other ids.
 */
package app.res.ids;

/**
 * 当前类静态常量对应于 animator 文件夹内的动画资源
 * @see R.animator
 * @see android.animation.Animator
 * @see android.animation.ObjectAnimator
 * @see android.animation.AnimatorSet
 */
@SuppressWarnings("SpellCheckingInspection")
public final class AnimatorIds {
    /**
     * Values run without holes from 2130837504 here to 2130837523 on the last field, 20 constants,
     * each one more than the line above. In this class, unlike the drawable list, declaration
     * order and value order agree.
     */
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    public static final int linear_indeterminate_line1_head_interpolator = 2130837507;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130837508;
    public static final int linear_indeterminate_line2_head_interpolator = 2130837509;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130837510;
    public static final int mtrl_btn_state_list_anim = 2130837511;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837512;
    public static final int mtrl_card_state_list_anim = 2130837513;
    public static final int mtrl_chip_state_list_anim = 2130837514;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837515;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837516;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837517;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837518;
    public static final int mtrl_extended_fab_state_list_animator = 2130837519;
    public static final int mtrl_fab_hide_motion_spec = 2130837520;
    public static final int mtrl_fab_show_motion_spec = 2130837521;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837522;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837523;
}
