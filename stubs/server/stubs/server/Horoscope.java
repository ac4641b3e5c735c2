// Part of the backend stand-in (see BackendServer): the answer of POST /v1/system/horoscope, derived from the
// birthday and language sent and from today's date, since nothing here can write a horoscope. The sign comes from
// the birthday's month and day, the scores and lucky picks from a seed of birthday and date, and the texts from
// fixed sentences in English or Chinese.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Horoscope {

    // Aries first, as the app's sign_name table lists them.
    private static final String[] KEYS = {"baiyang", "jinniu", "shuangzi", "juxie", "shizi", "chunv",
            "tiancheng", "tianxie", "sheshou", "mojie", "shuiping", "shuangyu"};
    private static final String[] EN = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static final String[] ZH = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    // First day (month, day) of each sign, Aries first.
    private static final int[][] STARTS = {{3, 21}, {4, 20}, {5, 21}, {6, 22}, {7, 23}, {8, 23},
            {9, 23}, {10, 24}, {11, 23}, {12, 22}, {1, 20}, {2, 19}};
    private static final String[] COLORS_EN = {"Red", "Orange", "Yellow", "Green", "Blue", "Purple", "White", "Gold"};
    private static final String[] COLORS_ZH = {"红色", "橙色", "黄色", "绿色", "蓝色", "紫色", "白色", "金色"};
    private static final int[] MONTH_DAYS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private Horoscope() {
    }

    /** The HoroscopeData fields for this birthday, or null when no month and day can be read from it. */
    static Map<String, Object> compute(String birthday, String language) {
        int[] monthDay = monthDay(birthday);
        if (monthDay == null) {
            return null;
        }
        int sign = signOf(monthDay[0], monthDay[1]);
        int match = (sign + 4) % 12;
        boolean zh = language != null && language.toLowerCase().startsWith("zh");
        LocalDate today = LocalDate.now();
        Random random = new Random((birthday.trim() + "|" + today).hashCode());
        int overall = 55 + random.nextInt(45);
        int love = 40 + random.nextInt(61);
        int career = 40 + random.nextInt(61);
        int wealth = 40 + random.nextInt(61);
        String[] names = zh ? ZH : EN;

        Map<String, String> descriptions = new LinkedHashMap<>();
        descriptions.put("overall", zh
                ? names[sign] + today + "整体运势" + tier(overall, true) + "，综合得分" + overall + "。"
                : "A " + tier(overall, false) + " day for " + names[sign] + " on " + today + ": overall " + overall + "/100.");
        descriptions.put("love", zh
                ? "感情" + tier(love, true) + "，与" + names[match] + "最合拍。"
                : "Love is " + tier(love, false) + "; " + names[match] + " is your best match today.");
        descriptions.put("career", zh
                ? "事业" + tier(career, true) + "，得分" + career + "。"
                : "Work is " + tier(career, false) + ", scoring " + career + ".");
        descriptions.put("wealth", zh
                ? "财运" + tier(wealth, true) + "，得分" + wealth + "。"
                : "Money is " + tier(wealth, false) + ", scoring " + wealth + ".");

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("zodiac_name", names[sign]);
        data.put("sign_name", KEYS[sign]);
        data.put("overall_score", overall);
        data.put("overall_index", index(overall));
        data.put("love_score", love);
        data.put("love_index", index(love));
        data.put("career_score", career);
        data.put("career_index", index(career));
        data.put("wealth_score", wealth);
        data.put("wealth_index", index(wealth));
        data.put("lucky_number", 1 + random.nextInt(99));
        int color = random.nextInt(COLORS_EN.length);
        data.put("lucky_color", zh ? COLORS_ZH[color] : COLORS_EN[color]);
        data.put("compatible_zodiac", names[match]);
        data.put("match_sign", KEYS[match]);
        data.put("descriptions", descriptions);
        data.put("overall_desc", descriptions.get("overall"));
        data.put("love_desc", descriptions.get("love"));
        data.put("career_desc", descriptions.get("career"));
        data.put("wealth_desc", descriptions.get("wealth"));
        return data;
    }

    private static int index(int score) {
        return Math.max(1, Math.min(5, score / 20));
    }

    private static String tier(int score, boolean zh) {
        if (score < 65) {
            return zh ? "平稳" : "quiet";
        }
        if (score < 80) {
            return zh ? "不错" : "steady";
        }
        return zh ? "旺盛" : "bright";
    }

    private static int signOf(int month, int day) {
        int found = 9; // Capricorn before 20 January
        int best = -1;
        for (int i = 0; i < STARTS.length; i++) {
            int start = STARTS[i][0] * 100 + STARTS[i][1];
            if (month * 100 + day >= start && start > best) {
                best = start;
                found = i;
            }
        }
        return found;
    }

    /** Month and day from "yyyy-MM-dd", "yyyy/M/d", "MM-dd", "yyyyMMdd" or "MMdd". */
    private static int[] monthDay(String birthday) {
        if (birthday == null) {
            return null;
        }
        List<String> groups = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\d+").matcher(birthday);
        while (matcher.find()) {
            groups.add(matcher.group());
        }
        int month;
        int day;
        if (groups.size() >= 3 && groups.get(0).length() == 4) {
            month = Integer.parseInt(groups.get(1));
            day = Integer.parseInt(groups.get(2));
        } else if (groups.size() == 2) {
            month = Integer.parseInt(groups.get(0));
            day = Integer.parseInt(groups.get(1));
        } else if (groups.size() == 1 && groups.get(0).length() == 8) {
            month = Integer.parseInt(groups.get(0).substring(4, 6));
            day = Integer.parseInt(groups.get(0).substring(6, 8));
        } else if (groups.size() == 1 && groups.get(0).length() == 4) {
            month = Integer.parseInt(groups.get(0).substring(0, 2));
            day = Integer.parseInt(groups.get(0).substring(2, 4));
        } else {
            return null;
        }
        if (month < 1 || month > 12 || day < 1 || day > MONTH_DAYS[month - 1]) {
            return null;
        }
        return new int[]{month, day};
    }
}
