/*
 * Turns a stored action, given as an action-type string plus a JSON parameter string, into a short
 * human-readable summary or a parameter map, and reads launch-UI settings from the same kind of
 * JSON. describeAction and getActionParams dispatch on the same 23 action type names. Each passes
 * the JSON to the matching params class's parser. describeToggle is the shared formatter for
 * on/off/toggle modes and is used by several describeAction branches. Unknown types get the
 * placeholder "—" from describeAction and an empty map from getActionParams. Every method is
 * static and keeps no state between calls.
 */
package app.model;

import android.content.Context;

import com.obnonix.app.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class ActionDescriber {
    /**
     * Holds no state; all methods are static and can be called without it.
     */
    public static final ActionDescriber INSTANCE = new ActionDescriber(0);

    private ActionDescriber() {
    }

    /* Reads the "_launch_ui" block of the params JSON; any missing or unparsable part falls back to the defaults. */
    public static LaunchUiMeta parseLaunchUi(String json) {
        String mode;
        String time;
        // Null or whitespace-only input skips parsing entirely and returns the default meta.
        if (json == null || StringsKt.isBlank(json)) {
            return new LaunchUiMeta(0);
        }
        try {
            // Throws into the catch below if the text is not valid JSON, if its root is not an
            // object, or if "_launch_ui" is present but is not an object (including JSON null). A
            // null result here means only that the key is absent.
            JsonObject jsonEntry = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("_launch_ui");
            if (jsonEntry == null) {
                return new LaunchUiMeta(0);
            }
            JsonObject jsonMap = jsonEntry;
            JsonElement jsonValue = jsonMap.get("mode");
            // Only JSON primitives are read, and numbers and booleans come back in string form, so
            // "mode": 1 gives "1". An object, an array or JSON null falls back to "immediate".
            if (jsonValue == null || (mode = jsonValue.isJsonPrimitive() ? jsonValue.getAsString() : null) == null) {
                mode = "immediate";
            }
            JsonElement timeValue = jsonMap.get("time");
            // Same rule as mode but with an empty default, so {"_launch_ui":{"mode":"x"}} yields
            // mode "x" and time "".
            if (timeValue == null || (time = timeValue.isJsonPrimitive() ? timeValue.getAsString() : null) == null) {
                time = "";
            }
            return new LaunchUiMeta(mode, time);
        } catch (Exception e) {
            return new LaunchUiMeta(0);
        }
    }

    /**
     * Starts from the placeholder "—". Each case either returns a non-blank field of the parsed
     * params directly, or overwrites result and breaks to the final return. Any actionType not
     * listed skips every case and returns "—". actionType must be non-null, because the check
     * below throws before the switch. context is read only by the branches that format resource
     * strings.
     */
    public static String describeAction(Context context, String actionType, String paramsJson) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        String result = "—";
        switch (actionType) {
            case "call":
                // A blank phone shows the placeholder instead of an empty label.
                String phone = CallParams.Companion.parse(paramsJson).getPhone();
                return !StringsKt.isBlank(phone) ? phone : result;
            case "countdown":
                CountdownParams.Companion.getClass();
                CountdownParams countdown = CountdownParams.Companion.fromJson(paramsJson);
                StringBuilder sb = new StringBuilder();
                // Each unit is a number followed by its resource suffix, and a unit is left out
                // when it is zero or negative. For example, 1 h 0 min 30 s gives "1" plus the
                // hours suffix, then "30" plus the seconds suffix, with no minutes part.
                if (countdown.getHours() > 0) {
                    sb.append(countdown.getHours() + context.getString(R.string.third_party_licenses_version));
                }
                if (countdown.getMinutes() > 0) {
                    sb.append(countdown.getMinutes() + context.getString(R.string.emote_note));
                }
                if (countdown.getSeconds() > 0) {
                    sb.append(countdown.getSeconds() + context.getString(R.string.status_label_failed));
                }
                // With all three units at zero the label is "—" rather than an empty string.
                if (sb.length() == 0) {
                    sb.append("—");
                }
                result = sb.toString();
                Intrinsics.checkNotNullExpressionValue(result, "let(...)");
                break;
            case "dnd_mode":
                DndModeParams.Companion.getClass();
                result = describeToggle(context, DndModeParams.Companion.fromJson(paramsJson).getMode());
                Intrinsics.checkNotNullExpressionValue(result, "describeToggle(...)");
                break;
            case "email":
                EmailParams.Companion.getClass();
                String email = EmailParams.Companion.fromJson(paramsJson).getAddress();
                return !StringsKt.isBlank(email) ? email : result;
            case "fake_call":
                FakeCallParams.Companion.getClass();
                String callerName = FakeCallParams.Companion.fromJson(paramsJson).getCallerName();
                return !StringsKt.isBlank(callerName) ? callerName : result;
            case "fortune":
                FortuneParams.Companion.getClass();
                String birthday = FortuneParams.Companion.fromJson(paramsJson).getBirthday();
                return !StringsKt.isBlank(birthday) ? birthday : result;
            case "launch_app":
                LaunchAppParams.Companion.getClass();
                LaunchAppParams launchAppParams = LaunchAppParams.Companion.parse(paramsJson);
                String appName = launchAppParams.getAppName();
                // A blank app name is treated as absent so the package name is tried next. If both
                // are blank the placeholder is returned.
                if (StringsKt.isBlank(appName)) {
                    appName = null;
                }
                if (appName == null) {
                    String packageName = launchAppParams.getPackageName();
                    return !StringsKt.isBlank(packageName) ? packageName : result;
                }
                result = appName;
                break;
            case "navigate":
                NavigateParams.Companion.getClass();
                String destination = NavigateParams.Companion.fromJson(paramsJson).getDestination();
                return !StringsKt.isBlank(destination) ? destination : result;
            case "open_file":
                OpenFileParams.Companion.getClass();
                OpenFileParams openFile = OpenFileParams.Companion.fromJson(paramsJson);
                String fileName = openFile.getFileName();
                // A non-blank file name wins. Otherwise a non-blank path shows the
                // detail_file_selected string, and with neither the result stays "—".
                if (!StringsKt.isBlank(fileName)) {
                    return fileName;
                }
                if (!StringsKt.isBlank(openFile.getFilePath())) {
                    result = context.getString(R.string.detail_file_selected);
                }
                Intrinsics.checkNotNull(result);
                break;
            case "open_url":
                OpenUrlParams.Companion.getClass();
                // Only the first 30 characters of the URL are shown, so a 45-character URL is cut
                // to its first 30. A blank URL gives "—".
                String truncatedUrl = StringsKt.take(OpenUrlParams.Companion.fromJson(paramsJson).getUrl(), 30);
                return !StringsKt.isBlank(truncatedUrl) ? truncatedUrl : result;
            case "play_music":
                PlayMusicParams.Companion.getClass();
                List files = PlayMusicParams.Companion.fromJson(paramsJson).getFiles();
                // No files keeps "—". Otherwise the plural form is chosen by the file count, and
                // the count is also the format argument, so 3 files selects the form for 3 with 3
                // substituted.
                if (files.isEmpty()) {
                    return result;
                }
                result = context.getResources().getQuantityString(R.plurals.status_action_delay, files.size(), new Object[]{Integer.valueOf(files.size())});
                Intrinsics.checkNotNullExpressionValue(result, "getQuantityString(...)");
                break;
            case "play_video":
                PlayVideoParams.Companion.getClass();
                // Only whether a path is set matters here; the path itself never appears in the
                // label.
                if (!StringsKt.isBlank(PlayVideoParams.Companion.fromJson(paramsJson).getFilePath())) {
                    result = context.getString(R.string.status_incoming);
                }
                Intrinsics.checkNotNullExpressionValue(result, "let(...)");
                break;
            case "random_number":
                RandomNumberParams.Companion.getClass();
                RandomNumberParams randomNumber = RandomNumberParams.Companion.fromJson(paramsJson);
                // groups and digits fill the two format arguments in that order.
                result = context.getString(R.string.tab_customize_before_count, new Object[]{randomNumber.getGroups(), randomNumber.getDigits()});
                Intrinsics.checkNotNullExpressionValue(result, "let(...)");
                break;
            case "record_audio":
                // paramsJson is not read for this type; the label is always the same fixed string.
                result = context.getString(R.string.topic_tag_with_count);
                Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
                break;
            case "set_alarm":
                SetAlarmParams.Companion.getClass();
                String datetime = SetAlarmParams.Companion.fromJson(paramsJson).getDatetime();
                return !StringsKt.isBlank(datetime) ? datetime : result;
            case "set_brightness":
                // The parsed brightness integer is substituted into the format string; set_volume
                // below does the same with the volume.
                result = context.getString(R.string.status_processing, new Object[]{Integer.valueOf(SetBrightnessParams.Companion.fromJson(paramsJson).getBrightness())});
                Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
                break;
            case "set_volume":
                result = context.getString(R.string.feedback_received, new Object[]{Integer.valueOf(SetVolumeParams.Companion.fromJson(paramsJson).getVolume())});
                Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
                break;
            case "set_wifi":
                // Mode strings other than on, off and toggle pass through describeToggle unchanged
                // and are shown raw.
                result = describeToggle(context, SetWifiParams.Companion.fromJson(paramsJson).getMode());
                Intrinsics.checkNotNullExpressionValue(result, "describeToggle(...)");
                break;
            case "show_photo":
                ShowPhotoParams.Companion.getClass();
                if (!StringsKt.isBlank(ShowPhotoParams.Companion.fromJson(paramsJson).getFilePath())) {
                    result = context.getString(R.string.drop_overlay_subtitle);
                }
                Intrinsics.checkNotNullExpressionValue(result, "let(...)");
                break;
            case "sms":
                SmsParams.Companion.getClass();
                SmsParams sms = SmsParams.Companion.fromJson(paramsJson);
                String smsPhone = sms.getPhone();
                // A blank phone is replaced by "—" before joining.
                if (StringsKt.isBlank(smsPhone)) {
                    smsPhone = null;
                }
                if (smsPhone == null) {
                    smsPhone = "—";
                }
                // The message is cut to 15 characters and, when blank, result keeps "—". For
                // example, phone "" and content "Hello world, see you" give "—: Hello world, se",
                // and both blank give "—: —".
                String truncatedContent = StringsKt.take(sms.getContent(), 15);
                if (!StringsKt.isBlank(truncatedContent)) {
                    result = truncatedContent;
                }
                return smsPhone + ": " + result;
            case "timer":
                result = context.getString(R.string.topic_tag_with_count_and_prompt);
                Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
                break;
            case "toggle_torch":
                result = describeToggle(context, ToggleTorchParams.Companion.fromJson(paramsJson).getMode());
                Intrinsics.checkNotNullExpressionValue(result, "describeToggle(...)");
                break;
            case "vibrate_mode":
                VibrateModeParams.Companion.getClass();
                result = describeToggle(context, VibrateModeParams.Companion.parse(paramsJson).getMode());
                Intrinsics.checkNotNullExpressionValue(result, "describeToggle(...)");
                break;
        }
        // Cases that break out of the switch, and types matching no case, return from here.
        return result;
    }

    /**
     * Maps the modes "on", "off" and "toggle" to their resource labels and returns any other mode
     * unchanged, so "auto" stays "auto". mode must be non-null, because its hashCode is taken
     * directly. Each numeric branch compares a String hash first, and the equals call then rejects
     * a different string that happens to share that hash.
     */
    public static String describeToggle(Context context, String mode) {
        int hashCode = mode.hashCode();
        if (hashCode != -868304044) {
            if (hashCode != 3551) {
                if (hashCode == 109935 && mode.equals("off")) {
                    mode = context.getString(R.string.status_stopped);
                    Intrinsics.checkNotNullExpressionValue(mode, "getString(...)");
                }
            } else if (mode.equals("on")) {
                mode = context.getString(R.string.status_sending);
                Intrinsics.checkNotNullExpressionValue(mode, "getString(...)");
            }
        } else if (mode.equals("toggle")) {
            mode = context.getString(R.string.tab_customize_per_page);
            Intrinsics.checkNotNullExpressionValue(mode, "getString(...)");
        }
        return mode;
    }

    /**
     * Parses paramsJson with the params class for actionType and returns that object's toMap().
     * Cases are String hash codes, and each case confirms the match with equals, so a different
     * string with a colliding hash gets the empty map. record_audio and timer never read
     * paramsJson and return the empty map, as do unknown types. The empty map is Kotlin's
     * read-only emptyMap, so callers must copy it before adding entries.
     */
    public static Map<String, Object> getActionParams(String actionType, String paramsJson) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        int hashCode = actionType.hashCode();
        Map emptyMap = MapsKt.emptyMap();
        switch (hashCode) {
            case -2125976984:
                if (!actionType.equals("record_audio")) {
                    return emptyMap;
                }
                RecordAudioParams.Companion.getClass();
                return emptyMap;
            case -1088367209:
                if (!actionType.equals("set_volume")) {
                    return emptyMap;
                }
                SetVolumeParams.Companion.getClass();
                return SetVolumeParams.Companion.fromJson(paramsJson).toMap();
            case -677216191:
                if (!actionType.equals("fortune")) {
                    return emptyMap;
                }
                FortuneParams.Companion.getClass();
                return FortuneParams.Companion.fromJson(paramsJson).toMap();
            case -504306182:
                if (!actionType.equals("open_url")) {
                    return emptyMap;
                }
                OpenUrlParams.Companion.getClass();
                return OpenUrlParams.Companion.fromJson(paramsJson).toMap();
            case -17461848:
                if (!actionType.equals("dnd_mode")) {
                    return emptyMap;
                }
                DndModeParams.Companion.getClass();
                return DndModeParams.Companion.fromJson(paramsJson).toMap();
            case 114009:
                if (!actionType.equals("sms")) {
                    return emptyMap;
                }
                SmsParams.Companion.getClass();
                return SmsParams.Companion.fromJson(paramsJson).toMap();
            case 3045982:
                if (!actionType.equals("call")) {
                    return emptyMap;
                }
                CallParams.Companion.getClass();
                return CallParams.Companion.parse(paramsJson).toMap();
            case 96619420:
                if (!actionType.equals("email")) {
                    return emptyMap;
                }
                EmailParams.Companion.getClass();
                return EmailParams.Companion.fromJson(paramsJson).toMap();
            case 110364485:
                if (!actionType.equals("timer")) {
                    return emptyMap;
                }
                EmptyParams.Companion.getClass();
                return emptyMap;
            case 546749333:
                if (!actionType.equals("launch_app")) {
                    return emptyMap;
                }
                LaunchAppParams.Companion.getClass();
                return LaunchAppParams.Companion.parse(paramsJson).toMap();
            case 783452787:
                if (!actionType.equals("vibrate_mode")) {
                    return emptyMap;
                }
                VibrateModeParams.Companion.getClass();
                return VibrateModeParams.Companion.parse(paramsJson).toMap();
            case 915228724:
                if (!actionType.equals("set_alarm")) {
                    return emptyMap;
                }
                SetAlarmParams.Companion.getClass();
                return SetAlarmParams.Companion.fromJson(paramsJson).toMap();
            case 1033087240:
                if (!actionType.equals("fake_call")) {
                    return emptyMap;
                }
                FakeCallParams.Companion.getClass();
                return FakeCallParams.Companion.fromJson(paramsJson).toMap();
            case 1122667120:
                if (!actionType.equals("show_photo")) {
                    return emptyMap;
                }
                ShowPhotoParams.Companion.getClass();
                return ShowPhotoParams.Companion.fromJson(paramsJson).toMap();
            case 1352226353:
                if (!actionType.equals("countdown")) {
                    return emptyMap;
                }
                CountdownParams.Companion.getClass();
                return CountdownParams.Companion.fromJson(paramsJson).toMap();
            case 1415649490:
                if (!actionType.equals("set_wifi")) {
                    return emptyMap;
                }
                SetWifiParams.Companion.getClass();
                return SetWifiParams.Companion.fromJson(paramsJson).toMap();
            case 1464148817:
                if (!actionType.equals("toggle_torch")) {
                    return emptyMap;
                }
                ToggleTorchParams.Companion.getClass();
                return ToggleTorchParams.Companion.fromJson(paramsJson).toMap();
            case 1545922129:
                if (!actionType.equals("open_file")) {
                    return emptyMap;
                }
                OpenFileParams.Companion.getClass();
                return OpenFileParams.Companion.fromJson(paramsJson).toMap();
            case 1878172229:
                if (!actionType.equals("random_number")) {
                    return emptyMap;
                }
                RandomNumberParams.Companion.getClass();
                return RandomNumberParams.Companion.fromJson(paramsJson).toMap();
            case 1920443738:
                if (!actionType.equals("play_music")) {
                    return emptyMap;
                }
                PlayMusicParams.Companion.getClass();
                return PlayMusicParams.Companion.fromJson(paramsJson).toMap();
            case 1928383408:
                if (!actionType.equals("play_video")) {
                    return emptyMap;
                }
                PlayVideoParams.Companion.getClass();
                return PlayVideoParams.Companion.fromJson(paramsJson).toMap();
            case 1951568974:
                if (!actionType.equals("set_brightness")) {
                    return emptyMap;
                }
                SetBrightnessParams.Companion.getClass();
                return SetBrightnessParams.Companion.fromJson(paramsJson).toMap();
            case 2102494577:
                if (!actionType.equals("navigate")) {
                    return emptyMap;
                }
                NavigateParams.Companion.getClass();
                return NavigateParams.Companion.fromJson(paramsJson).toMap();
            default:
                return emptyMap;
        }
    }

    /**
     * INSTANCE is built through this constructor; its argument is not read.
     */
    public ActionDescriber(int ignored) {
    }
}
