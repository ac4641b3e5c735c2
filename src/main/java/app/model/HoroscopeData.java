/*
 * Holds one horoscope reading and turns its raw, often partial, fields into display strings. Most
 * facts can come from either of two fields: a score or an index, a descriptions map entry or a
 * standalone text field, compatible_zodiac or match_sign, and zodiac_name or sign_name. Each
 * getter tries the preferred source, treats blank text as missing and falls back to the other,
 * returning "" rather than null when both are absent. The four star getters share formatStars, and
 * the four description getters repeat one lookup pattern. All fields are final, and equals,
 * hashCode and toString cover every one of them.
 */
package app.model;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;
import app.util.ModelHelpers;
import java.util.Locale;
import java.util.Map;

public final class HoroscopeData {

    private final String zodiac_name = null;

    private final String sign_name = null;

    /**
     * Each area has a score and an index, and either may be null; formatStars and
     * getOverallScoreText decide between them, but not in the same order.
     */
    private final Integer overall_score = null;

    private final Integer overall_index = null;

    private final Integer love_score = null;

    private final Integer love_index = null;

    private final Integer career_score = null;

    private final Integer career_index = null;

    private final Integer wealth_score = null;

    private final Integer wealth_index = null;

    /**
     * Typed as Object because getLuckyNumberText must format both numeric and non-numeric values.
     */
    private final Object lucky_number = null;

    private final String lucky_color = null;

    private final String compatible_zodiac = null;

    private final String match_sign = null;

    /**
     * Keyed by "overall", "love", "career" and "wealth"; a non-blank entry here takes precedence
     * over the matching *_desc field.
     */
    private final Map<String, String> descriptions = null;

    private final String overall_desc = null;

    private final String love_desc = null;

    private final String career_desc = null;

    private final String wealth_desc = null;

    /**
     * Converts a rating into filled stars followed by empty stars. The source is chosen in this
     * order: a score above 5, then the index, then a score of 5 or below; with both null no star
     * is filled. The filled count is always clamped to 0..5, so the filled and empty counts always
     * total five.
     */
    public static String formatStars(Integer score, Integer index) {
        int filled = 0;
        // a score above 5 is read as a 0-100 value and scaled down to five stars
        if (score != null && score.intValue() > 5) {
            // Dividing by 100.0 keeps the fraction, since 80 / 100 in int math would be 0; the
            // cast then truncates. Example: 80 gives 0.8 * 5 = 4.0, so four stars; 99 gives 4.95,
            // still four; 150 gives 7, which is clamped to five.
            filled = RangesKt.coerceIn((int) ((score.intValue() / 100.0d) * 5), 0, 5);
        } else if (index != null) {
            filled = RangesKt.coerceIn(index.intValue(), 0, 5);
        } else if (score != null) {
            filled = RangesKt.coerceIn(score.intValue(), 0, 5);
        }
        return ModelHelpers.join(StringsKt.repeat("★", filled), StringsKt.repeat("☆", 5 - filled));
    }

    /**
     * Returns the "career" entry of descriptions when it is non-blank, otherwise career_desc,
     * otherwise "". Example: descriptions {career="  "} with career_desc "Steady week" yields
     * "Steady week".
     */
    public final String getCareerDesc() {
        Map<String, String> map = this.descriptions;
        String text = map != null ? map.get("career") : null;
        if (text == null) {
            text = "";
        }
        // A missing map or key was turned into "" above, so this single blank check covers absent,
        // empty and whitespace-only entries alike.
        if (!StringsKt.isBlank(text)) {
            return text;
        }
        String fallback = this.career_desc;
        return fallback == null ? "" : fallback;
    }

    public final String getCareerStars() {
        return formatStars(this.career_score, this.career_index);
    }

    /**
     * Prefers compatible_zodiac. A null or blank value falls through to match_sign, which is
     * returned as is (even if blank), or as "" when it is null.
     */
    public final String getCompatibleSign() {
        String compatible = this.compatible_zodiac;
        if (compatible != null) {
            if (StringsKt.isBlank(compatible)) {
                compatible = null;
            }
            if (compatible != null) {
                return compatible;
            }
        }
        String matchSign = this.match_sign;
        return matchSign == null ? "" : matchSign;
    }

    /**
     * Resolves a display name for the sign. A non-blank zodiac_name is returned unchanged.
     * Otherwise sign_name is normalised and looked up in a name table, and if that fails sign_name
     * itself (or "") is returned. language is read only when a lookup happens, and it must then be
     * non-null because equals is called on it.
     */
    public final String localizedZodiac(String language) {
        Map zhNames;
        Map otherNames;
        String key;
        String localized = null;
        String zodiacName = this.zodiac_name;
        if (zodiacName != null) {
            if (StringsKt.isBlank(zodiacName)) {
                zodiacName = null;
            }
            if (zodiacName != null) {
                return zodiacName;
            }
        }
        String signName = this.sign_name;
        // Trims and lowercases with Locale.ROOT, so the lookup ignores case and surrounding spaces
        // and does not depend on the device locale. Example: "  Shizi " becomes "shizi", which
        // maps to "Leo".
        if (signName == null || (key = StringsKt.trim((CharSequence) signName).toString()) == null) {
            key = null;
        } else {
            key = key.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
        }
        // A null or blank key skips the tables entirely and leaves localized null, so the
        // sign_name fallback below applies.
        String lookupKey = key == null ? "" : key;
        if (!StringsKt.isBlank(lookupKey)) {
            // Both tables are rebuilt on every call. Which one is used depends on language
            // equalling "zh" exactly, so "zh-CN" or "ZH" select otherNames.
            zhNames = MapsKt.mapOf(new Pair("baiyang", "Aries"), new Pair("jinniu", "Taurus"), new Pair("shuangzi", "Gemini"), new Pair("juxie", "Cancer"), new Pair("shizi", "Leo"), new Pair("chunv", "Virgo"), new Pair("tiancheng", "Libra"), new Pair("tianxie", "Scorpio"), new Pair("sheshou", "Sagittarius"), new Pair("mojie", "Capricorn"), new Pair("shuiping", "Aquarius"), new Pair("shuangyu", "Pisces"));
            otherNames = MapsKt.mapOf(new Pair("baiyang", "Aries"), new Pair("jinniu", "Taurus"), new Pair("shuangzi", "Gemini"), new Pair("juxie", "Cancer"), new Pair("shizi", "Leo"), new Pair("chunv", "Virgo"), new Pair("tiancheng", "Libra"), new Pair("tianxie", "Scorpio"), new Pair("sheshou", "Sagittarius"), new Pair("mojie", "Capricorn"), new Pair("shuiping", "Aquarius"), new Pair("shuangyu", "Pisces"));
            localized = language.equals("zh") ? (String) zhNames.get(lookupKey) : (String) otherNames.get(lookupKey);
            // A key missing from the chosen table is retried in zhNames before falling back.
            if (localized == null) {
                localized = (String) zhNames.get(lookupKey);
            }
        }
        if (localized != null) {
            return localized;
        }
        // Returns the raw, untrimmed sign_name, so an unknown key such as " Foo " comes back with
        // its spaces.
        String fallback = this.sign_name;
        return fallback == null ? "" : fallback;
    }

    /**
     * Unlike the other getters, this returns the field unmodified, so callers may receive null.
     */
    public final String getLuckyColor() {
        return this.lucky_color;
    }

    /**
     * Compares every field with null-tolerant equality in declaration order. descriptions is
     * compared as a map, so the order of its entries does not matter.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoroscopeData)) {
            return false;
        }
        HoroscopeData horoscopeData = (HoroscopeData) obj;
        if (!Intrinsics.areEqual(this.zodiac_name, horoscopeData.zodiac_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sign_name, horoscopeData.sign_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overall_score, horoscopeData.overall_score)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overall_index, horoscopeData.overall_index)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.love_score, horoscopeData.love_score)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.love_index, horoscopeData.love_index)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.career_score, horoscopeData.career_score)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.career_index, horoscopeData.career_index)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wealth_score, horoscopeData.wealth_score)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wealth_index, horoscopeData.wealth_index)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lucky_number, horoscopeData.lucky_number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lucky_color, horoscopeData.lucky_color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.compatible_zodiac, horoscopeData.compatible_zodiac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.match_sign, horoscopeData.match_sign)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.descriptions, horoscopeData.descriptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overall_desc, horoscopeData.overall_desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.love_desc, horoscopeData.love_desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.career_desc, horoscopeData.career_desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wealth_desc, horoscopeData.wealth_desc)) {
            return false;
        }
        return true;
    }

    /**
     * Same lookup as getCareerDesc, using the "love" key and love_desc.
     */
    public final String getLoveDesc() {
        Map<String, String> map = this.descriptions;
        String text = map != null ? map.get("love") : null;
        if (text == null) {
            text = "";
        }
        if (!StringsKt.isBlank(text)) {
            return text;
        }
        String fallback = this.love_desc;
        return fallback == null ? "" : fallback;
    }

    public final String getLoveStars() {
        return formatStars(this.love_score, this.love_index);
    }

    /**
     * Formats the lucky number: null gives "", a non-number uses its toString, and a number with
     * no fractional part drops the decimals.
     */
    public final String getLuckyNumberText() {
        Object luckyNumber = this.lucky_number;
        if (luckyNumber == null) {
            return "";
        }
        if (!(luckyNumber instanceof Number)) {
            return luckyNumber.toString();
        }
        Number number = (Number) luckyNumber;
        double value = number.doubleValue();
        // value % 1.0 is zero only for whole values. Example: 7.0 prints as "7" through longValue,
        // while 7.5 prints as "7.5".
        return value % 1.0d == 0.0d ? String.valueOf(number.longValue()) : String.valueOf(value);
    }

    /**
     * Uses the 31-multiplier hash over the same fields, in the same order, that equals compares.
     * Null fields contribute 0, so equal objects hash equally.
     */
    @Override
    public final int hashCode() {
        String zodiacName = this.zodiac_name;
        int h1 = (zodiacName == null ? 0 : zodiacName.hashCode()) * 31;
        String signName = this.sign_name;
        int h2 = (h1 + (signName == null ? 0 : signName.hashCode())) * 31;
        Integer overallScore = this.overall_score;
        int h3 = (h2 + (overallScore == null ? 0 : overallScore.hashCode())) * 31;
        Integer overallIndex = this.overall_index;
        int h4 = (h3 + (overallIndex == null ? 0 : overallIndex.hashCode())) * 31;
        Integer loveScore = this.love_score;
        int h5 = (h4 + (loveScore == null ? 0 : loveScore.hashCode())) * 31;
        Integer loveIndex = this.love_index;
        int h6 = (h5 + (loveIndex == null ? 0 : loveIndex.hashCode())) * 31;
        Integer careerScore = this.career_score;
        int h7 = (h6 + (careerScore == null ? 0 : careerScore.hashCode())) * 31;
        Integer careerIndex = this.career_index;
        int h8 = (h7 + (careerIndex == null ? 0 : careerIndex.hashCode())) * 31;
        Integer wealthScore = this.wealth_score;
        int h9 = (h8 + (wealthScore == null ? 0 : wealthScore.hashCode())) * 31;
        Integer wealthIndex = this.wealth_index;
        int h10 = (h9 + (wealthIndex == null ? 0 : wealthIndex.hashCode())) * 31;
        Object luckyNumber = this.lucky_number;
        int h11 = (h10 + (luckyNumber == null ? 0 : luckyNumber.hashCode())) * 31;
        String luckyColor = this.lucky_color;
        int h12 = (h11 + (luckyColor == null ? 0 : luckyColor.hashCode())) * 31;
        String compatibleZodiac = this.compatible_zodiac;
        int h13 = (h12 + (compatibleZodiac == null ? 0 : compatibleZodiac.hashCode())) * 31;
        String matchSign = this.match_sign;
        int h14 = (h13 + (matchSign == null ? 0 : matchSign.hashCode())) * 31;
        Map<String, String> map = this.descriptions;
        int h15 = (h14 + (map == null ? 0 : map.hashCode())) * 31;
        String overallDesc = this.overall_desc;
        int h16 = (h15 + (overallDesc == null ? 0 : overallDesc.hashCode())) * 31;
        String loveDesc = this.love_desc;
        int h17 = (h16 + (loveDesc == null ? 0 : loveDesc.hashCode())) * 31;
        String careerDesc = this.career_desc;
        int h18 = (h17 + (careerDesc == null ? 0 : careerDesc.hashCode())) * 31;
        String wealthDesc = this.wealth_desc;
        return h18 + (wealthDesc != null ? wealthDesc.hashCode() : 0);
    }

    /**
     * Same lookup as getCareerDesc, using the "overall" key and overall_desc.
     */
    public final String getOverallDesc() {
        Map<String, String> map = this.descriptions;
        String text = map != null ? map.get("overall") : null;
        if (text == null) {
            text = "";
        }
        if (!StringsKt.isBlank(text)) {
            return text;
        }
        String fallback = this.overall_desc;
        return fallback == null ? "" : fallback;
    }

    /**
     * Here the score takes precedence over the index, unlike formatStars, where a score of 5 or
     * below defers to the index. Example: score 3 and index 4 give "3 points"; score null and
     * index 4 give "4/5"; both null give "".
     */
    public final String getOverallScoreText() {
        Integer score = this.overall_score;
        if (score != null) {
            return score + " points";
        }
        Integer index = this.overall_index;
        if (index != null) {
            return index + "/5";
        }
        return "";
    }

    public final String getOverallStars() {
        return formatStars(this.overall_score, this.overall_index);
    }

    /**
     * Same lookup as getCareerDesc, using the "wealth" key and wealth_desc.
     */
    public final String getWealthDesc() {
        Map<String, String> map = this.descriptions;
        String text = map != null ? map.get("wealth") : null;
        if (text == null) {
            text = "";
        }
        if (!StringsKt.isBlank(text)) {
            return text;
        }
        String fallback = this.wealth_desc;
        return fallback == null ? "" : fallback;
    }

    public final String getWealthStars() {
        return formatStars(this.wealth_score, this.wealth_index);
    }

    /**
     * Lists every field as name=value in declaration order, with ModelHelpers creating the builder
     * and appending some of the pieces.
     */
    @Override
    public final String toString() {
        String zodiacName = this.zodiac_name;
        String signName = this.sign_name;
        Integer overallScore = this.overall_score;
        Integer overallIndex = this.overall_index;
        Integer loveScore = this.love_score;
        Integer loveIndex = this.love_index;
        Integer careerScore = this.career_score;
        Integer careerIndex = this.career_index;
        Integer wealthScore = this.wealth_score;
        Integer wealthIndex = this.wealth_index;
        Object luckyNumber = this.lucky_number;
        String luckyColor = this.lucky_color;
        String compatibleZodiac = this.compatible_zodiac;
        String matchSign = this.match_sign;
        Map<String, String> map = this.descriptions;
        String overallDesc = this.overall_desc;
        String loveDesc = this.love_desc;
        String careerDesc = this.career_desc;
        String wealthDesc = this.wealth_desc;
        StringBuilder builder = ModelHelpers.newBuilder("HoroscopeData(zodiac_name=", zodiacName, ", sign_name=", signName, ", overall_score=");
        builder.append(overallScore);
        builder.append(", overall_index=");
        builder.append(overallIndex);
        builder.append(", love_score=");
        builder.append(loveScore);
        builder.append(", love_index=");
        builder.append(loveIndex);
        builder.append(", career_score=");
        builder.append(careerScore);
        builder.append(", career_index=");
        builder.append(careerIndex);
        builder.append(", wealth_score=");
        builder.append(wealthScore);
        builder.append(", wealth_index=");
        builder.append(wealthIndex);
        builder.append(", lucky_number=");
        builder.append(luckyNumber);
        builder.append(", lucky_color=");
        builder.append(luckyColor);
        builder.append(", compatible_zodiac=");
        ModelHelpers.appendAll(builder, compatibleZodiac, ", match_sign=", matchSign, ", descriptions=");
        builder.append(map);
        builder.append(", overall_desc=");
        builder.append(overallDesc);
        builder.append(", love_desc=");
        ModelHelpers.appendAll(builder, loveDesc, ", career_desc=", careerDesc, ", wealth_desc=");
        return ModelHelpers.appendAndBuild(builder, wealthDesc, ")");
    }
}
