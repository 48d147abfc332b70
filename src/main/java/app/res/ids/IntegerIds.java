/*
 * Holds fixed int ids for entries of integer.xml, the resources the Javadoc links to R.integer, as
 * compile-time literals that javac inlines into callers. The class has no methods or state. Values
 * ascend in declaration order but skip some numbers, so no id can be computed from its neighbour.
 */
package app.res.ids;

/**
 * 当前类静态常量对应于 value 文件下的 integer.xml 文件中的整数常量
 * @see R.integer
 */
public final class IntegerIds {
    /**
     * Each field is the id of an integer.xml entry, not the entry's number itself; a duration or
     * count must be looked up through this id to get its actual value.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361794;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    /**
     * 2131361797 is skipped just before this field, so the ids here are not contiguous.
     */
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int design_snackbar_text_max_lines = 2131361799;
    public static final int design_tab_indicator_anim_duration_ms = 2131361800;
    /**
     * Three ids, 2131361801 to 2131361803, have no field; from here the run is dense up to
     * 2131361816 on the last line.
     */
    public static final int hide_password_duration = 2131361804;
    public static final int mtrl_badge_max_character_count = 2131361805;
    public static final int mtrl_btn_anim_delay_ms = 2131361806;
    public static final int mtrl_btn_anim_duration_ms = 2131361807;
    public static final int mtrl_calendar_header_orientation = 2131361808;
    public static final int mtrl_calendar_selection_text_lines = 2131361809;
    public static final int mtrl_calendar_year_selector_span = 2131361810;
    public static final int mtrl_card_anim_delay_ms = 2131361811;
    public static final int mtrl_card_anim_duration_ms = 2131361812;
    public static final int mtrl_chip_anim_duration = 2131361813;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361814;
    public static final int show_password_duration = 2131361815;
    public static final int status_bar_notification_info_maxnum = 2131361816;

}
