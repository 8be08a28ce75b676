/*
 * One row of the user-info form that switches, by mode, between a free-text EditText and a
 * tappable TextView that opens a WheelPopup picker. setItemMode or setupSpecialPhoneView must run
 * after inflation, since onFinishInflate looks up the child views. The current value lives in
 * content, which refreshContent, afterTextChanged and onSelected each overwrite, and changes are
 * reported through the OnEditListener. The row is also the picker's callback, so a selection flows
 * back through onSelected to update both content and the display.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.snail.nextqueen.R;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.log.DecimalUtils;
import com.snail.nextqueen.log.WheelPopup;
import com.snail.nextqueen.log.WheelPopupCallback;
import com.snail.nextqueen.model.BWH;
import com.snail.nextqueen.model.UserInfoConfig;
import com.snail.nextqueen.ui.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示Setting列表中的一个Item, 该View根据指定的mode进行切换
 * <p/>
 * 1. 输入框模式（用于输入Name Nickname Phone Card Company)
 * 2. 展示框模式（用于选择
 * Nation,
 * Province,
 * Height,
 * Weight,
 * BWH)
 */
public class UserInfoEditItemView extends RelativeLayout implements TextWatcher,
        View.OnClickListener, WheelPopupCallback {

    /**
     * 当前Item的类型
     */
    public int mode;
    TextView titleView;
    /**
     * 代表文本输入框
     */
    EditText contentEdit;
    /**
     * 代表非文本输入框
     */
    TextView valueView;
    private OnEditListener textChangeListener;
    /**
     * ui 内容
     */
    private String content;
    //用于获取资源以及创建弹窗
    private Context context;

    public UserInfoEditItemView(Context context) {
        super(context);
        this.context = context;
    }

    public UserInfoEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserInfoEditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        valueView = (TextView) findViewById(R.id.tv_content);
        // Because the EditText is watched from inflation on, every later setText, including those
        // in refreshContent, reports through afterTextChanged.
        contentEdit.addTextChangedListener(this);

    }

    /**
     * Modes 1, 2, 9 and 10 always edit text; modes 3 to 7 display a value and open a picker on
     * tap; mode 8 edits only when content is empty. Any other mode only stores the number and
     * leaves the views as they were.
     */
    public void setItemMode(int mode, String content) {
        this.mode = mode;
        switch (mode) {

            case 1:
                titleView.setText(context.getResources().getString(R.string.user_name_title));
                contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                refreshContent(true, content);
                break;

            case 2:
                titleView.setText(context.getResources().getString(R.string.user_nick_title));
                contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                refreshContent(true, content);
                break;

            case 3:
                titleView.setText(context.getResources().getString(R.string.user_nation_title));
                refreshContent(false, content);
                valueView.setOnClickListener(this);
                break;

            case 4:
                titleView.setText(context.getResources().getString(R.string.user_provices_title));
                refreshContent(false, content);
                valueView.setOnClickListener(this);
                break;

            case 5:
                titleView.setText(context.getResources().getString(R.string.user_height_title));
                refreshContent(false, content);
                // refreshContent first shows the raw string; this then replaces the display with
                // the trimmed number plus a colored " ( CM )" suffix, while content keeps the raw
                // value.
                if (content != null && !TextUtils.isEmpty(content)) {
                    valueView.setText(buildColoredSuffix(context.getResources().
                                            getColor(R.color.text_second_primary),
                                    DecimalUtils.trimTrailingZeros(content), " ( CM )"));
                }
                valueView.setOnClickListener(this);
                break;
            case 6:
                titleView.setText(context.getResources().getString(R.string.user_weight_title));
                refreshContent(false, content);
                if (content != null && !TextUtils.isEmpty(content)) {
                    valueView.setText(buildColoredSuffix(context.getResources().
                            getColor(R.color.text_second_primary),
                            DecimalUtils.trimTrailingZeros(content), " ( KG )"));
                }
                valueView.setOnClickListener(this);
                break;

            case 7:
                titleView.setText(context.getResources().getString(R.string.user_bwh_title));
                refreshContent(false, content);
                valueView.setOnClickListener(this);
                break;

            case 8:
                titleView.setText(context.getResources().getString(R.string.user_phone_title));
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                // setFilters replaces any filters already on the EditText, so only the
                // 11-character limit applies.
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                contentEdit.setFilters(filters);
                // A phone number already on file is shown read-only in valueView, and this branch
                // attaches no click listener; only an empty value opens the EditText for typing.
                refreshContent(TextUtils.isEmpty(content),content);
                valueView.setTextColor(context.getResources().getColor(R.color.edit_info_context));
                break;
            case 9:
                titleView.setText(context.getResources().getString(R.string.user_card_title));
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                // setInputType installs its own key listener, so this call must come after it for
                // the digits-plus-x restriction to take effect.
                contentEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
                // The filters and key listeners set here and in mode 8 stay in place if the same
                // view is later switched to another mode, since no branch resets them.
                InputFilter[] cardFilters = {new InputFilter.LengthFilter(18)};
                contentEdit.setFilters(cardFilters);
                refreshContent(true,content);
                break;
            case 10:
                titleView.setText(context.getResources().getString(R.string.user_company_title));
                contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                refreshContent(true,content);
                break;
            default:

                break;
        }
    }

    public void setOnTextChangeListener(OnEditListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * 初始化编辑电话的View,当前可编辑状态下使用EditText进行电话输入
     *
     * @param phone 电话号码
     */
    public void setupSpecialPhoneView(String phone) {

        // Unlike mode 8 in setItemMode, this always shows the EditText, even when a number is
        // already present, and leaves valueView's color alone.
        mode = 8;
        titleView.setText(context.getResources().getString(R.string.user_phone_title));
        contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        contentEdit.setFilters(filters);
        refreshContent(true, phone);

    }

    /**
     * 刷新UI
     *
     * @param isContentEdit true 可以进行编辑文本 false 只可进行显示
     * @param content       显示以及编辑的内容
     */
    private void refreshContent(boolean isContentEdit, String content) {
        // contentEdit.setText fires afterTextChanged, which sets content to the EditText's text
        // (empty in display mode or for null) and notifies the listener; assigning content last
        // restores the passed value, including null.
        contentEdit.setVisibility(isContentEdit ? VISIBLE : GONE);
        valueView.setVisibility(isContentEdit ? GONE : VISIBLE);
        contentEdit.setText(isContentEdit ? content : "");
        valueView.setText(isContentEdit ? "" : content);
        this.content = content;
    }

    /**
     * Returns the raw value: the typed text, the picker selection, or what setItemMode received,
     * without the unit suffix shown for height and weight.
     */
    public String getContent() {
        return content;
    }

    @Override
    public void onClick(View v) {
        // Only the value TextView opens a picker. The listener hears onPickerOpened before the
        // popup is built, and the keyboard is hidden afterwards in any mode, even one without a
        // picker.
        if (v.getId() == R.id.tv_content) {
            if (this.textChangeListener != null) {
                this.textChangeListener.onPickerOpened();
            }
            Resources resources = context.getResources();
            switch (mode) {
                case 3:
                    WheelPopup nationPopup = new WheelPopup(context, v);
                    nationPopup.showArrayWheel(context.getResources().
                                    getString(R.string.user_nation_title),
                            ("汉族,蒙古族,回族,藏族,维吾尔族,苗族,彝族,壮族,布依族," +
                                    "朝鲜族,满族,侗族,瑶族,白族,土家族,哈尼族,哈萨克族," +
                                    "傣族,黎族,傈僳族,佤族,畲族,高山族,拉祜族,水族," +
                                    "东乡族,纳西族,景颇族,柯尔克孜族,土族,达斡尔族," +
                                    "仫佬族,羌族,布朗族,撒拉族,毛南族,仡佬族,锡伯族," +
                                    "阿昌族,普米族,塔吉克族,怒族,乌孜别克族,俄罗斯族," +
                                    "鄂温克族,德昂族,保安族,裕固族,京族,塔塔尔族," +
                                    "独龙族,鄂伦春族,赫哲族,门巴族,珞巴族,基诺族")
                                    .split(","));
                    // Each branch sets this row as the popup's callback, which routes the picked
                    // value into onSelected.
                    nationPopup.setCallback(this);
                    break;
                case 4:
                    WheelPopup popup = new WheelPopup(context, v);
                    popup.showProvinceWheels(resources
                            .getString(R.string.user_address_popup_title));
                    popup.setCallback(this);
                    break;
                case 5:
                    // A stored height config from preferences wins; an empty or null one falls
                    // back to a 155 to 220 range with step 1.
                    String heightConfig = PreferenceStore.getInstance()
                            .getString("config_height");
                    if (TextUtils.isEmpty(heightConfig))
                        heightConfig = "{min:155, max:220, step:1}";
                    WheelPopup heightPopup = new WheelPopup(context, v);
                    heightPopup.showConfigWheels(resources
                            .getString(R.string.user_height_dialog_title), buildSingleConfigs(heightConfig));
                    heightPopup.setCallback(this);
                    break;
                case 6:
                    String weightConfig = PreferenceStore.getInstance().getString("config_weight");
                    if (TextUtils.isEmpty(weightConfig))
                        weightConfig = "{min:40, max:70, step:0.5}";
                    WheelPopup weightPopup = new WheelPopup(context, v);
                    weightPopup.showConfigWheels(resources
                            .getString(R.string.user_weight_dialog_title), buildSingleConfigs(weightConfig));
                    weightPopup.setCallback(this);
                    break;
                case 7:
                    // The BWH config nests one min/max/step object per measurement; it is parsed
                    // to BWH, and each of its getters' strings is then parsed again into a wheel
                    // config.
                    String bwhConfig = PreferenceStore.getInstance().getString("config_bwh");
                    if (TextUtils.isEmpty(bwhConfig))
                        bwhConfig = "{\"waist_line\":{\"min\":\"55\",\"max\":\"80\",\"step\":1},\"bust_line\":{\"min\":\"78\",\"max\":\"118\",\"step\":1},\"hip_line\":{\"min\":\"79\",\"max\":\"120\",\"step\":1}}";
                    BWH bwh = JSON.parseObject(bwhConfig, BWH.class);
                    WheelPopup bwhPopup = new WheelPopup(context, v);
                    bwhPopup.showConfigWheels(resources
                            .getString(R.string.user_bwh_popup_title), buildBwhConfigs(bwh));
                    bwhPopup.setCallback(this);
                    break;
                default:
                    break;
            }
            KeyboardHelper.hideKeyboard(v);
        }
    }

    /**
     * List order gives bust, then waist, then hips, the same order in which getBwh splits content.
     */
    private List<UserInfoConfig> buildBwhConfigs(BWH bwh) {
        List<UserInfoConfig> data = new ArrayList<>();
        data.add(JSON.parseObject(bwh.getBust(), UserInfoConfig.class));
        data.add(JSON.parseObject(bwh.getWaist(), UserInfoConfig.class));
        data.add(JSON.parseObject(bwh.getHips(), UserInfoConfig.class));
        return data;
    }

    /**
     * Used for height and weight. One config in the list gives one wheel.
     */
    private List<UserInfoConfig> buildSingleConfigs(String config) {
        List<UserInfoConfig> data = new ArrayList<>();
        data.add(JSON.parseObject(config, UserInfoConfig.class));
        return data;
    }

    /**
     * Splits content on "/" and fills the fields only for exactly three parts; for example,
     * "88/60/90" gives bust 88, waist 60 and hips 90, while "88/60" or null content returns a BWH
     * with nothing set.
     */
    public BWH getBwh() {
        BWH bwh = new BWH();
        if (content != null) {
            String[] values = content.split("/");
            if (values != null && values.length == 3) {
                bwh.setBust(values[0]);
                bwh.setWaist(values[1]);
                bwh.setHips(values[2]);
            }
        }
        return bwh;
    }

    public EditText getContentEditView() {
        return contentEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires for programmatic setText, so the listener hears onContentChanged during
        // refreshContent as well as while the user types.
        content = s.toString();
        if (textChangeListener != null) {
            textChangeListener.onContentChanged();
        }
    }

    @Override
    public void onSelected(String selection) {
        // The listener is notified before valueView is updated; the stored content is the raw
        // selection, and only modes 5 and 6 decorate the displayed text with a unit.
        this.content = selection;
        if (textChangeListener != null) {
            textChangeListener.onContentChanged();
        }
        switch (mode) {
            case 3:
            case 4:
                valueView.setText(this.content);
                break;
            case 5:
                valueView.setText(buildColoredSuffix(context.getResources().
                                getColor(R.color.text_second_primary),
                        DecimalUtils.trimTrailingZeros(this.content), " ( CM )"));
                break;
            case 6:
                valueView.setText(buildColoredSuffix(context.getResources().
                                getColor(R.color.text_second_primary),
                        DecimalUtils.trimTrailingZeros(this.content), " ( KG )"));
                break;
            case 7:
                // For a null selection the display keeps its previous text, while content becomes
                // null.
                if (content != null)
                    valueView.setText(this.content);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Forwards popup dismissal to the listener; the row's own state does not change.
        if (textChangeListener != null) {
            textChangeListener.onDismissed();
        }
    }

    /**
     * Put a colored suffix to the end of a string.
     *
     * @param color  suffix color.
     * @param source source string.
     * @param suffix suffix string.
     * @return a Spannable contains source string and colored suffix
     */
    public static SpannableStringBuilder buildColoredSuffix(
            int color, String source, String suffix) {
        // Only the suffix is colored: with source "170" and suffix " ( CM )", the span covers
        // characters 3 to 10. An empty or null source yields an empty builder, so no suffix
        // appears either.
        String target = source + suffix;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(source)) {
            ssb.append(target);
            ssb.setSpan(new ForegroundColorSpan(color), source.length(),
                    target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
