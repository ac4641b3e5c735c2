/*
 * Bottom-sheet editor for one stored shortcut action. It picks a form by the action's type string,
 * fills the form from the action's JSON params, and points resultSaver at a supplier that holds
 * that form's widgets. It also preselects when the action runs (immediately, after an h/m/s delay,
 * or at a clock time) from delaySeconds and the launch UI meta in the same JSON. Documents and
 * music are picked through two launchers registered at construction. Sound previews run through
 * one shared MediaPlayer, released when replaced, when the clip ends and when the view is
 * destroyed. The order is: the constructor registers the launchers, onCreateView inflates the
 * layout, and onViewCreated builds the form and wires save and cancel to this fragment.
 */
package app.shortcut.ui;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;

import app.ai.coroutines.DialogClickListener;
import app.callbacks.UiCallbackTask;
import app.common.DefaultSupplier;
import com.google.gson.Gson;
import app.model.ActionDescriber;
import app.model.CallParams;
import app.model.CountdownParams;
import app.model.DndModeParams;
import app.model.EmailParams;
import app.model.FakeCallParams;
import app.model.FortuneParams;
import app.model.LaunchAppParams;
import app.model.LaunchUiMeta;
import app.model.NavigateParams;
import app.model.OpenFileParams;
import app.model.OpenUrlParams;
import app.model.PlayMusicParams;
import app.model.PlayVideoParams;
import app.model.RandomNumberParams;
import app.model.SetAlarmParams;
import app.model.SetBrightnessParams;
import app.model.SetVolumeParams;
import app.model.SetWifiParams;
import app.model.ShowPhotoParams;
import app.model.SmsParams;
import app.model.ToggleTorchParams;
import app.model.VibrateModeParams;
import app.nfc.ActionSupplier;
import app.nfc2.ShortcutActionSaver;
import app.picker.PickResultCallback;
import app.sound.SoundNames;
import app.ui.base.InsetPaddingListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnonix.app.R;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds the single ShortcutActionEntity being edited. The form widgets are built in code inside
 * the layout's form container rather than declared in XML, and the suppliers and listeners created
 * here all receive this fragment so they can reach its fields.
 */
public final class ShortcutActionFragment extends BottomSheetDialogFragment {
   /**
    * Result supplier read at save time. It starts as a DefaultSupplier, and every branch of the
    * form builder in onViewCreated replaces it, directly or through addInfoText, addMediaField or
    * addVolumeSlider, so it matches the form last built.
    */
   public Function0 resultSaver;
   /**
    * Second supplier. Only the set_alarm and fake_call forms replace it, with a validator over
    * their sound spinner; every other form keeps the default from the constructor.
    */
   public Function0 spinnerSaver;
   public PickResultCallback pickResultCallback;
   public PickListener pickListener;
   /**
    * The single preview player. At most one is referenced at a time, and releasePlayer both
    * releases it and clears the field.
    */
   public MediaPlayer mediaPlayer;
   /**
    * Both launchers are final and created in the constructor because the fragment API only allows
    * registerForActivityResult before the fragment is created.
    */
   public final ActivityResultLauncher<Intent> documentLauncher;
   public final ActivityResultLauncher<Intent> ringtoneLauncher;
   /**
    * Timing views looked up from the inflated layout in onViewCreated. They stay null before that,
    * and also when the layout lacks them.
    */
   public RadioGroup modeGroup;
   public View timePanel;
   public View delayPanel;
   public NumberPicker hoursPicker;
   public NumberPicker minutesPicker;
   public NumberPicker secondsPicker;
   public TimePicker timePicker;
   /**
    * The action being edited: its type string selects the form and its paramsJson supplies the
    * initial values.
    */
   public final ShortcutActionEntity action;
   public final ShortcutActionSaver host;
   /**
    * One Gson instance is created per fragment and kept for the helper classes that receive this
    * fragment.
    */
   public final Gson gson;
   /** Receives the document picked by documentLauncher (set by the media field's pick button). */
   public kotlin.jvm.functions.Function1 documentCallback;
   /** Receives the music picked by ringtoneLauncher (set by the music form's pick button). */
   public UriPickResultHandler musicCallback;

   public ShortcutActionFragment(ShortcutActionEntity action, String sharedText, ShortcutActionSaver host) {
      super();
      this.action = action;
      this.host = host;
      gson = new Gson();
      // Each launcher gets its own ActivityResultHandler, marked 0 for documents and 1 for music,
      // so the two kinds of results arrive through separate handlers.
      documentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
      ringtoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
      // Placeholders until onViewCreated builds a form: resultSaver gets argument 4 and
      // spinnerSaver gets 2, the same pair addInfoText reuses for resultSaver.
      resultSaver = new DefaultSupplier(4);
      spinnerSaver = new DefaultSupplier(2);
   }

   /** Plays the bundled ring sound for the given sound name, replacing any running preview. */
   public static final void playPreview(ShortcutActionFragment fragment, String sound) {
      // The old preview is stopped first, so only one player sounds. This also happens when the
      // new name has no clip, so picking such an entry simply silences the preview.
      fragment.releasePlayer();
      int ringIndex = SoundNames.ringIndex(sound);
      // Only positive indexes map to a bundled clip; index 3, for example, looks up the raw
      // resource ring3 in this package. getIdentifier returns 0 when no such resource exists, and
      // playback is then skipped.
      if (ringIndex > 0) {
         int resourceId = fragment.getResources().getIdentifier("ring" + ringIndex, "raw", fragment.requireContext().getPackageName());
         if (resourceId != 0) {
            try {
               MediaPlayer player = new MediaPlayer();
               // The preview follows the ringtone volume stream.
               player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
               // The clip is addressed by an android.resource URI built from the package name and
               // the numeric resource id, not by a file path.
               player.setDataSource(fragment.requireContext(),
                       Uri.parse("android.resource://" + fragment.requireContext().getPackageName() + "/" + resourceId));
               // When the clip ends on its own, the player is released and the field cleared
               // without waiting for the next preview call.
               player.setOnCompletionListener(done -> fragment.releasePlayer());
               // prepare is synchronous, so start can follow at once; the field is set only after
               // start returns.
               player.prepare();
               player.start();
               fragment.mediaPlayer = player;
            } catch (Throwable error) {
               // Any failure while building, preparing or starting the player is caught and
               // dropped, so a broken clip just means no sound.
               ResultKt.createFailure(error);
            }
         }
      }
   }

   /**
    * Zero-pads every part: the year to four digits, month and day to two, so 7 January of year 5
    * becomes 0005-01-07.
    */
   public static String formatDate(Calendar calendar) {
      // MONTH counts from zero, hence +1.
      // For 5 March 2024 this gives "2024-03-05", the same form the fortune case splits on "-".
      return String.format("%04d-%02d-%02d",
              Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.MONTH) + 1),
              Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH))}, 3));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // requireContext throws when the fragment is not attached, so the build stops before
      // touching any views.
      requireContext();
      ShortcutActionEntity entity = action;
      String actionType = entity.getActionType();
      // Maps the stored type string to an ActionType. An unknown key yields null, and the title
      // then falls back to the raw type string.
      ActionType type = ActionTypeLookup.fromKey(actionType);
      TextView titleView = view.findViewById(R.id.tv_editor_title);
      LinearLayout contentContainer = view.findViewById(R.id.container_form);
      Button saveButton = view.findViewById(R.id.btn_save);
      Button cancelButton = view.findViewById(R.id.btn_cancel);
      // The layout's own bottom padding is read before the insets listener is installed and handed
      // to it as a base value. requestApplyInsets asks for an inset pass now instead of waiting
      // for the next change.
      int original = view.getPaddingBottom();
      InsetPaddingListener insetListener = new InsetPaddingListener(original, 5);
      ViewCompat.setOnApplyWindowInsetsListener(view, insetListener);
      ViewCompat.requestApplyInsets(view);
      String title;
      if (type == null || (title = getString(type.titleRes)) == null) {
         title = entity.getActionType();
      }

      titleView.setText(title);
      this.modeGroup = view.findViewById(R.id.rg_mode);
      this.timePanel = view.findViewById(R.id.layout_datetime);
      this.delayPanel = view.findViewById(R.id.layout_panel_delay);
      this.hoursPicker = view.findViewById(R.id.picker_hours);
      this.minutesPicker = view.findViewById(R.id.picker_minutes);
      this.secondsPicker = view.findViewById(R.id.picker_seconds);
      this.timePicker = view.findViewById(R.id.tp_time);
      int delaySeconds = entity.getDelaySeconds();
      // Hours run 0..23 and minutes and seconds 0..59. The loop tells the hour picker apart by
      // comparing it with the field, and it skips any picker the layout lacks.
      Iterator pickerIter = CollectionsKt.listOf(new NumberPicker[]{this.hoursPicker, this.minutesPicker, this.secondsPicker}).iterator();

      while(pickerIter.hasNext()) {
         NumberPicker picker = (NumberPicker)pickerIter.next();
         if (picker != null) {
            picker.setMinValue(0);
         }

         if (picker != null) {
            byte maxValue;
            if (picker.equals(this.hoursPicker)) {
               maxValue = 23;
            } else {
               maxValue = 59;
            }

            picker.setMaxValue(maxValue);
         }
      }

      TimePicker clockPicker = this.timePicker;
      if (clockPicker != null) {
         // 24-hour display matches the H:mm text that the timed mode parses below, so no AM/PM
         // conversion is needed.
         clockPicker.setIs24HourView(true);
      }

      // The launch UI meta is read from the same params JSON as the form, and its mode decides
      // which timing choice is preselected.
      LaunchUiMeta meta = ActionDescriber.parseLaunchUi(entity.getParamsJson());
      RadioGroup modes = this.modeGroup;
      if (modes != null) {
         // The listener is attached before the check() calls below, so the initial selection
         // reaches it just like a user tap.
         modes.setOnCheckedChangeListener(new RadioVisibilityListener(this));
      }

      // Order of precedence: a timed mode wins, then a positive delay, then immediate. A stored
      // delay is therefore not shown when the mode is timed.
      if (Intrinsics.areEqual(meta.getMode(), "timed")) {
         String time = meta.getTime();
         // The time must be one or two digits, a colon, then one or two digits; anything else
         // leaves match null, and hour and minute both fall back to 0. For 7:05 this gives 7 and
         // 5; for 25:99 the values are clamped to 23 and 59.
         MatchResult match = new Regex("^(\\d{1,2}):(\\d{1,2})$").find(time, 0);

         String hourText;
         Integer hourValue;
         int hour;
         if (match != null && (hourText = CollectionsKt.getOrNull(match.getGroupValues(), 1)) != null && (hourValue = StringsKt.toIntOrNull(hourText)) != null) {
            hour = RangesKt.coerceIn(hourValue.intValue(), 0, 23);
         } else {
            hour = 0;
         }

         String minuteText;
         Integer minuteValue;
         int minute;
         if (match != null && (minuteText = CollectionsKt.getOrNull(match.getGroupValues(), 2)) != null && (minuteValue = StringsKt.toIntOrNull(minuteText)) != null) {
            minute = RangesKt.coerceIn(minuteValue.intValue(), 0, 59);
         } else {
            minute = 0;
         }

         TimePicker hourPicker = this.timePicker;
         if (hourPicker != null) {
            hourPicker.setHour(hour);
         }

         TimePicker minutePicker = this.timePicker;
         if (minutePicker != null) {
            minutePicker.setMinute(minute);
         }

         modes = this.modeGroup;
         if (modes != null) {
            modes.check(R.id.rb_time);
         }
      } else if (delaySeconds > 0) {
         // The delay is split into pickers. For 3725 seconds: 3725/3600 = 1 hour, 3725%3600/60 = 2
         // minutes and 3725%60 = 5 seconds.
         modes = this.modeGroup;
         if (modes != null) {
            modes.check(R.id.rb_delay);
         }

         NumberPicker delayPicker = this.hoursPicker;
         if (delayPicker != null) {
            delayPicker.setValue(delaySeconds / 3600);
         }

         delayPicker = this.minutesPicker;
         if (delayPicker != null) {
            delayPicker.setValue(delaySeconds % 3600 / 60);
         }

         delayPicker = this.secondsPicker;
         if (delayPicker != null) {
            delayPicker.setValue(delaySeconds % 60);
         }
      } else {
         // A delay of zero or less with no timed mode means the action runs immediately.
         modes = this.modeGroup;
         if (modes != null) {
            modes.check(R.id.rb_immediate);
         }
      }

      requireContext();
      // The container is cleared before the form is built, so calling onViewCreated again does not add a
      // second copy of the fields.
      contentContainer.removeAllViews();
      // Labeled breaks steer the flow. break buildForm ends after a finished form. A plain break
      // only leaves the switch and falls into the shared on/off/toggle form below. The default
      // case's break modeForm skips that form and shows the not-supported notice.
      String formType = entity.getActionType();
      buildForm: {
         modeForm: {
            switch (formType) {
               case "record_audio": {
                  // Record audio and timer have no inputs, only an info text. addInfoText also
                  // resets resultSaver to the default supplier.
                  String infoText = getString(R.string.record_audio_info);
                  addInfoText(contentContainer, infoText);
                  break buildForm;
               }
               case "set_volume":
                  this.addVolumeSlider(contentContainer, entity.getParamsJson(), "set_volume");
                  break buildForm;
               case "fortune": {
                  // The birthday is read as year-month-day split on "-"; "1990-07-15" sets the
                  // calendar to 15 July 1990 (month index 6). A blank birthday leaves the calendar
                  // at today. Too few parts or a non-numeric part throws inside the try, which is
                  // caught.
                  String json = entity.getParamsJson();
                  FortuneParams fortune = FortuneParams.Companion.fromJson(json);
                  Calendar calendar = Calendar.getInstance();
                  if (!StringsKt.isBlank(fortune.getBirthday())) {
                     try {
                        List parts = StringsKt.split(fortune.getBirthday(), new String[]{"-"}, false, 0);
                        calendar.set(Integer.parseInt((String)parts.get(0)), Integer.parseInt((String)parts.get(1)) - 1, Integer.parseInt((String)parts.get(2)));
                     } catch (Throwable error) {
                        ResultKt.createFailure(error);
                     }
                  }

                  TextView dateLabel = new TextView(this.requireContext());
                  dateLabel.setText(getString(R.string.birth_date));
                  Button dateButton = new Button(this.requireContext());
                  dateButton.setText(formatDate(calendar));
                  // The date button's listener and the result supplier receive the same Calendar
                  // instance, so a change made to it through the button is the one the supplier
                  // sees.
                  dateButton.setOnClickListener(new PickerClickListener(this, calendar, dateButton, 0));
                  contentContainer.addView(dateLabel);
                  contentContainer.addView(dateButton);
                  this.resultSaver = new ActionSupplier(this, calendar, 2);
                  break buildForm;
               }
               case "open_url": {
                  String json = entity.getParamsJson();
                  OpenUrlParams openUrl = OpenUrlParams.Companion.fromJson(json);
                  String urlLabel = getString(R.string.url);
                  // The URI input type gives a keyboard suited to addresses. The supplier is
                  // handed the input view itself, not its current text.
                  TextInputEditText urlInput = this.addTextField(contentContainer, urlLabel, openUrl.getUrl(), InputType.TYPE_TEXT_VARIATION_URI);
                  this.resultSaver = new TextInputValueSupplier(this, urlInput, 1);
                  break buildForm;
               }
               // The four switch-like types (dnd_mode, vibrate_mode, set_wifi, toggle_torch) break
               // out of the switch only, which leads into the shared on/off/toggle form.
               case "dnd_mode":
                  break;
               case "sms": {
                  String json = entity.getParamsJson();
                  SmsParams sms = SmsParams.Companion.fromJson(json);
                  String phoneLabel = getString(R.string.phone_number);
                  // TYPE_CLASS_PHONE brings up the dial pad; the message field below allows
                  // several lines.
                  TextInputEditText phoneInput = this.addTextField(contentContainer, phoneLabel, sms.getPhone(), InputType.TYPE_CLASS_PHONE);
                  String messageLabel = getString(R.string.sms_message);
                  TextInputEditText messageInput = this.addTextField(contentContainer, messageLabel, sms.getContent(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                  CheckBox urlCheck = new CheckBox(this.requireContext());
                  urlCheck.setText(getString(R.string.send_location));
                  urlCheck.setChecked(sms.getSendLocation());
                  RadioGroup mapGroup = new RadioGroup(this.requireContext());
                  mapGroup.setOrientation(LinearLayout.HORIZONTAL);
                  // The map provider choice is shown only while "attach location" is checked.
                  // The checkbox listener keeps this in step after that.
                  mapGroup.setVisibility(sms.getSendLocation() ? View.VISIBLE : View.GONE);
                  RadioButton baiduButton = new RadioButton(this.requireContext());
                  baiduButton.setText(getString(R.string.sms_map_baidu));
                  // Generated ids let the RadioGroup keep its two buttons mutually exclusive. When
                  // the stored map type matches neither key, no button starts checked.
                  baiduButton.setId(View.generateViewId());
                  baiduButton.setChecked(Intrinsics.areEqual(sms.getMapType(), "baidu"));
                  mapGroup.addView(baiduButton);
                  RadioButton googleButton = new RadioButton(this.requireContext());
                  googleButton.setText(getString(R.string.sms_map_google));
                  googleButton.setId(View.generateViewId());
                  googleButton.setChecked(Intrinsics.areEqual(sms.getMapType(), "google"));
                  mapGroup.addView(googleButton);
                  // The checkbox listener is given the map group, so toggling "send location" can
                  // change the visibility set above.
                  urlCheck.setOnCheckedChangeListener(new CheckChangeRouter(mapGroup, 0));
                  contentContainer.addView(urlCheck);
                  contentContainer.addView(mapGroup);
                  // The supplier receives the map group, both inputs and the checkbox, with 0
                  // marking the SMS form; the email form builds the same widgets and passes 1.
                  this.resultSaver = new ShortcutSaveSupplier(mapGroup, this, phoneInput, messageInput, urlCheck, 0);
                  break buildForm;
               }
               case "call": {
                  String json = entity.getParamsJson();
                  CallParams call = CallParams.Companion.parse(json);
                  String numberLabel = getString(R.string.phone_number);
                  TextInputEditText numberInput = this.addTextField(contentContainer, numberLabel, call.getPhone(), InputType.TYPE_CLASS_PHONE);
                  this.resultSaver = new TextInputValueSupplier(this, numberInput, 0);
                  break buildForm;
               }
               case "email": {
                  String json = entity.getParamsJson();
                  // Same layout as the SMS form, with address and body in place of phone and
                  // message. The checkbox and map choice come from attachLocation and mapProvider.
                  EmailParams email = EmailParams.Companion.fromJson(json);
                  String addressLabel = getString(R.string.email_address);
                  TextInputEditText emailInput = this.addTextField(contentContainer, addressLabel, email.getAddress(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                  String bodyLabel = getString(R.string.email_body);
                  TextInputEditText bodyInput = this.addTextField(contentContainer, bodyLabel, email.getBody(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                  CheckBox urlCheck = new CheckBox(this.requireContext());
                  urlCheck.setText(getString(R.string.send_location));
                  urlCheck.setChecked(email.getAttachLocation());
                  RadioGroup mapGroup = new RadioGroup(this.requireContext());
                  mapGroup.setOrientation(LinearLayout.HORIZONTAL);
                  mapGroup.setVisibility(email.getAttachLocation() ? View.VISIBLE : View.GONE);
                  RadioButton baiduButton = new RadioButton(this.requireContext());
                  baiduButton.setText(getString(R.string.sms_map_baidu));
                  baiduButton.setId(View.generateViewId());
                  baiduButton.setChecked(Intrinsics.areEqual(email.getMapProvider(), "baidu"));
                  mapGroup.addView(baiduButton);
                  RadioButton googleButton = new RadioButton(this.requireContext());
                  googleButton.setText(getString(R.string.sms_map_google));
                  googleButton.setId(View.generateViewId());
                  googleButton.setChecked(Intrinsics.areEqual(email.getMapProvider(), "google"));
                  mapGroup.addView(googleButton);
                  urlCheck.setOnCheckedChangeListener(new CheckChangeRouter(mapGroup, 1));
                  contentContainer.addView(urlCheck);
                  contentContainer.addView(mapGroup);
                  this.resultSaver = new ShortcutSaveSupplier(mapGroup, this, emailInput, bodyInput, urlCheck, 1);
                  break buildForm;
               }
               case "timer": {
                  // Like record_audio, the timer has no editable params, only an explanatory text.
                  String infoText = getString(R.string.timer_info);
                  addInfoText(contentContainer, infoText);
                  break buildForm;
               }
               case "launch_app": {
                  String json = entity.getParamsJson();
                  LaunchAppParams launchApp = LaunchAppParams.Companion.parse(json);
                  TextView infoView = new TextView(this.requireContext());
                  String label;
                  // Label order: the stored app name, then the package name if the name is blank,
                  // then the select-app prompt when no package is stored at all.
                  if (!StringsKt.isBlank(launchApp.getPackageName())) {
                     label = launchApp.getAppName();
                     if (StringsKt.isBlank(label)) {
                        label = launchApp.getPackageName();
                     }
                  } else {
                     label = getString(R.string.select_app);
                  }

                  infoView.setText(label);
                  Button pickBtn = new Button(this.requireContext());
                  pickBtn.setText(getString(R.string.select_app));
                  // Mutable holders for the chosen package and label, seeded from the stored
                  // params. The same holder objects go to the pick button's listener and to the
                  // result supplier.
                  Ref.ObjectRef packageHolder = new Ref.ObjectRef();
                  packageHolder.element = launchApp.getPackageName();
                  Ref.ObjectRef labelHolder = new Ref.ObjectRef();
                  labelHolder.element = launchApp.getAppName();
                  pickBtn.setOnClickListener(new DialogClickListener(this, packageHolder, labelHolder, infoView, 1));
                  contentContainer.addView(infoView);
                  contentContainer.addView(pickBtn);
                  this.resultSaver = new ShortcutActionDispatcher(this, packageHolder, labelHolder, 3);
                  break buildForm;
               }
               case "vibrate_mode":
                  break;
               case "set_alarm": {
                  String json = entity.getParamsJson();
                  SetAlarmParams setAlarm = SetAlarmParams.Companion.fromJson(json);
                  // The date and time pickers start at the widget defaults; here only the ringtone
                  // is read from the stored params.
                  DatePicker datePicker = new DatePicker(this.requireContext());
                  TimePicker timePicker = new TimePicker(this.requireContext());
                  timePicker.setIs24HourView(true);
                  // Values and labels are built in parallel: index 0 is none (empty value), 1 is
                  // vibrate only, and 2..11 are ring1.mp3..ring10.mp3. One spinner position
                  // therefore indexes both lists, twelve entries each.
                  ArrayList alarmSounds = CollectionsKt.arrayListOf(new String[]{"", "vibrate_only"});
                  IntProgression ringRange = new IntRange(1, 10);
                  ArrayList ringFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ringRange, 10));
                  Iterator ringIterator = ringRange.iterator();
                  while (ringIterator.hasNext()) {
                     ringFiles.add("ring" + ((IntIterator) ringIterator).nextInt() + ".mp3");
                  }
                  alarmSounds.addAll(ringFiles);
                  ArrayList soundLabels = CollectionsKt.arrayListOf(new String[]{getString(R.string.ring_none), getString(R.string.ring_vibrate_only)});
                  IntProgression labelRange = new IntRange(1, 10);
                  ArrayList ringLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labelRange, 10));
                  Iterator labelIterator = labelRange.iterator();
                  while (labelIterator.hasNext()) {
                     String ringLabel = getString(R.string.ring_format, ((IntIterator) labelIterator).nextInt());
                     ringLabels.add(ringLabel);
                  }
                  soundLabels.addAll(ringLabels);
                  Spinner soundSpinner = new Spinner(this.requireContext());
                  soundSpinner.setAdapter(new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_dropdown_item,
                          soundLabels));
                  // The stored ringtone is converted to its file name and looked up. A name not in
                  // the list gives -1, which becomes position 0, the none entry.
                  int soundIndex = alarmSounds.indexOf(SoundNames.toFileName(setAlarm.getRingtone()));
                  Integer selection = soundIndex;
                  if (soundIndex < 0) {
                     selection = null;
                  }
                  soundSpinner.setSelection(selection != null ? selection.intValue() : 0, false);
                  // The selection listener is attached only after the initial position is set, and
                  // it gets the value list and this fragment.
                  soundSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(alarmSounds, this, 0));
                  contentContainer.addView(datePicker);
                  contentContainer.addView(timePicker);
                  contentContainer.addView(soundSpinner);
                  // The alarm form sets both suppliers. The result supplier gets the date picker,
                  // time picker, value list and spinner.
                  this.spinnerSaver = new SpinnerSelectionValidator(soundSpinner, this, 1);
                  this.resultSaver = new ShortcutSaveSupplier(datePicker, timePicker, this, alarmSounds, soundSpinner);
                  break buildForm;
               }
               case "fake_call": {
                  String json = entity.getParamsJson();
                  FakeCallParams fakeCall = FakeCallParams.Companion.fromJson(json);
                  String callerLabel = getString(R.string.caller_name);
                  TextInputEditText callerInput = this.addTextField(contentContainer, callerLabel, fakeCall.getCallerName(), InputType.TYPE_CLASS_TEXT);
                  // Same twelve-entry sound list as the alarm form. The fake call form then shows
                  // only the caller field and the spinner.
                  ArrayList alarmSounds = CollectionsKt.arrayListOf(new String[]{"", "vibrate_only"});
                  IntProgression ringRange = new IntRange(1, 10);
                  ArrayList ringFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ringRange, 10));
                  Iterator ringIterator = ringRange.iterator();
                  while (ringIterator.hasNext()) {
                     ringFiles.add("ring" + ((IntIterator) ringIterator).nextInt() + ".mp3");
                  }
                  alarmSounds.addAll(ringFiles);
                  ArrayList soundLabels = CollectionsKt.arrayListOf(new String[]{getString(R.string.ring_none), getString(R.string.ring_vibrate_only)});
                  IntProgression labelRange = new IntRange(1, 10);
                  ArrayList ringLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labelRange, 10));
                  Iterator labelIterator = labelRange.iterator();
                  while (labelIterator.hasNext()) {
                     String ringLabel = getString(R.string.ring_format, ((IntIterator) labelIterator).nextInt());
                     ringLabels.add(ringLabel);
                  }
                  soundLabels.addAll(ringLabels);
                  Spinner soundSpinner = new Spinner(this.requireContext());
                  soundSpinner.setAdapter(new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_dropdown_item,
                          soundLabels));
                  int soundIndex = alarmSounds.indexOf(SoundNames.toFileName(fakeCall.getRingtone()));
                  Integer selection = soundIndex;
                  if (soundIndex < 0) {
                     selection = null;
                  }
                  soundSpinner.setSelection(selection != null ? selection.intValue() : 0, false);
                  soundSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(alarmSounds, this, 2));
                  contentContainer.addView(soundSpinner);
                  this.spinnerSaver = new SpinnerSelectionValidator(soundSpinner, this, 0);
                  this.resultSaver = new FormDataSupplier(this, callerInput, alarmSounds, soundSpinner);
                  break buildForm;
               }
               case "show_photo":
                  this.addMediaField(contentContainer, entity.getParamsJson(), "show_photo");
                  break buildForm;
               case "countdown": {
                  String json = entity.getParamsJson();
                  CountdownParams countdown = CountdownParams.Companion.fromJson(json);
                  NumberPicker hourPicker = new NumberPicker(this.requireContext());
                  hourPicker.setMinValue(0);
                  hourPicker.setMaxValue(23);
                  // Each part of the countdown is seeded directly from the stored hours, minutes
                  // and seconds.
                  hourPicker.setValue(countdown.getHours());
                  NumberPicker minutePicker = new NumberPicker(this.requireContext());
                  minutePicker.setMinValue(0);
                  minutePicker.setMaxValue(59);
                  minutePicker.setValue(countdown.getMinutes());
                  NumberPicker secondPicker = new NumberPicker(this.requireContext());
                  secondPicker.setMinValue(0);
                  secondPicker.setMaxValue(59);
                  secondPicker.setValue(countdown.getSeconds());
                  ArrayList alarmSounds = CollectionsKt.arrayListOf(new String[]{"", "vibrate_only"});
                  IntProgression ringRange = new IntRange(1, 10);
                  ArrayList ringFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ringRange, 10));
                  Iterator ringIterator = ringRange.iterator();
                  while (ringIterator.hasNext()) {
                     ringFiles.add("ring" + ((IntIterator) ringIterator).nextInt() + ".mp3");
                  }
                  alarmSounds.addAll(ringFiles);
                  ArrayList soundLabels = CollectionsKt.arrayListOf(new String[]{getString(R.string.ring_none), getString(R.string.ring_vibrate_only)});
                  IntProgression labelRange = new IntRange(1, 10);
                  ArrayList ringLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labelRange, 10));
                  Iterator labelIterator = labelRange.iterator();
                  while (labelIterator.hasNext()) {
                     String ringLabel = getString(R.string.ring_format, ((IntIterator) labelIterator).nextInt());
                     ringLabels.add(ringLabel);
                  }
                  soundLabels.addAll(ringLabels);
                  // Reminder choices are fixed at 3, 5, 10, 20 and 30 seconds, and each label is
                  // built from its value in the same order.
                  List reminderDurations = CollectionsKt.listOf(new Integer[]{3, 5, 10, 20, 30});
                  ArrayList reminderLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reminderDurations, 10));
                  Iterator durationIterator = reminderDurations.iterator();
                  while (durationIterator.hasNext()) {
                     reminderLabels.add(getString(R.string.countdown_reminder_seconds, Integer.valueOf(((Number) durationIterator.next()).intValue())));
                  }
                  LinearLayout timeRow = new LinearLayout(this.requireContext());
                  timeRow.setOrientation(LinearLayout.HORIZONTAL);
                  timeRow.addView(hourPicker);
                  TextView hourUnit = new TextView(this.requireContext());
                  hourUnit.setText(getString(R.string.hour_unit));
                  timeRow.addView(hourUnit);
                  timeRow.addView(minutePicker);
                  TextView minuteUnit = new TextView(this.requireContext());
                  minuteUnit.setText(getString(R.string.minute_unit));
                  timeRow.addView(minuteUnit);
                  timeRow.addView(secondPicker);
                  TextView secondUnit = new TextView(this.requireContext());
                  secondUnit.setText(getString(R.string.second_unit));
                  timeRow.addView(secondUnit);
                  TextView soundLabel = new TextView(this.requireContext());
                  soundLabel.setText(getString(R.string.countdown_sound));
                  Spinner soundSpinner = new Spinner(this.requireContext());
                  soundSpinner.setAdapter(new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_dropdown_item,
                          soundLabels));
                  int soundIndex = alarmSounds.indexOf(SoundNames.toFileName(countdown.getRingtone()));
                  Integer selection = soundIndex;
                  if (soundIndex < 0) {
                     selection = null;
                  }
                  soundSpinner.setSelection(selection != null ? selection.intValue() : 0, false);
                  soundSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(alarmSounds, this, 1));
                  TextView reminderLabel = new TextView(this.requireContext());
                  reminderLabel.setText(getString(R.string.countdown_reminder));
                  Spinner taskSpinner = new Spinner(this.requireContext());
                  taskSpinner.setAdapter(new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_dropdown_item,
                          reminderLabels));
                  // The stored reminder is coerced first and then looked up. If the result is
                  // still not in the list, position 0 (3 seconds) is used; a coerced 10 selects
                  // position 2.
                  int reminderIndex = reminderDurations.indexOf(CountdownParams.Companion.coerceReminderDuration(countdown.getReminderDurationSeconds()));
                  Integer reminderSelection = reminderIndex;
                  if (reminderIndex < 0) {
                     reminderSelection = null;
                  }
                  taskSpinner.setSelection(reminderSelection != null ? reminderSelection.intValue() : 0, false);
                  contentContainer.addView(timeRow);
                  contentContainer.addView(soundLabel);
                  contentContainer.addView(soundSpinner);
                  contentContainer.addView(reminderLabel);
                  contentContainer.addView(taskSpinner);
                  // The supplier gets all three pickers and both spinners, together with the lists
                  // their positions index.
                  this.resultSaver = new ScheduleFormSource(this, hourPicker, minutePicker, secondPicker, alarmSounds, soundSpinner, reminderDurations, taskSpinner);
                  break buildForm;
               }
               case "set_wifi":
                  break;
               case "toggle_torch":
                  break;
               case "open_file":
                  this.addMediaField(contentContainer, entity.getParamsJson(), "open_file");
                  break buildForm;
               case "random_number": {
                  String json = entity.getParamsJson();
                  RandomNumberParams randomParams = RandomNumberParams.Companion.fromJson(json);
                  NumberPicker groupsPicker = new NumberPicker(this.requireContext());
                  // Both pickers are limited to 1..10; stored values outside the range are left to
                  // NumberPicker to handle.
                  groupsPicker.setMinValue(1);
                  groupsPicker.setMaxValue(10);
                  // The stored group count and digit count are placed into the 1..10 pickers.
                  groupsPicker.setValue(randomParams.getGroups());
                  NumberPicker digitsPicker = new NumberPicker(this.requireContext());
                  digitsPicker.setMinValue(1);
                  digitsPicker.setMaxValue(10);
                  digitsPicker.setValue(randomParams.getDigits());
                  LinearLayout rangeRow = new LinearLayout(this.requireContext());
                  rangeRow.setOrientation(LinearLayout.HORIZONTAL);
                  rangeRow.setWeightSum(2.0F);
                  LinearLayout groupsColumn = new LinearLayout(this.requireContext());
                  groupsColumn.setOrientation(LinearLayout.VERTICAL);
                  groupsColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                  // Width 0 with weight 1 in a row whose weightSum is 2 gives each column half of
                  // the width.
                  groupsColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  TextView groupsLabel = new TextView(this.requireContext());
                  groupsLabel.setText(getString(R.string.groups));
                  groupsLabel.setGravity(Gravity.CENTER);
                  groupsColumn.addView(groupsLabel);
                  groupsColumn.addView(groupsPicker);
                  LinearLayout digitsColumn = new LinearLayout(this.requireContext());
                  digitsColumn.setOrientation(LinearLayout.VERTICAL);
                  digitsColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                  digitsColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  TextView digitsLabel = new TextView(this.requireContext());
                  digitsLabel.setText(getString(R.string.digits));
                  digitsLabel.setGravity(Gravity.CENTER);
                  digitsColumn.addView(digitsLabel);
                  digitsColumn.addView(digitsPicker);
                  rangeRow.addView(groupsColumn);
                  rangeRow.addView(digitsColumn);
                  contentContainer.addView(rangeRow);
                  // The supplier is handed both pickers, groups first and digits second.
                  this.resultSaver = new ShortcutActionDispatcher(this, groupsPicker, digitsPicker, 1);
                  break buildForm;
               }
               case "play_music": {
                  String json = entity.getParamsJson();
                  // A mutable copy of the stored file list. The same list is handed to both the
                  // pick listener and the result supplier.
                  List selectedMusic = CollectionsKt.toMutableList(PlayMusicParams.Companion.fromJson(json).getFiles());
                  TextView musicInfo = new TextView(this.requireContext());
                  // An empty list shows the select prompt; otherwise the label shows the count,
                  // e.g. 3 for three files.
                  musicInfo.setText(selectedMusic.isEmpty() ? getString(R.string.select_music) : getString(R.string.files_selected, Integer.valueOf(selectedMusic.size())));
                  Button pickBtn = new Button(this.requireContext());
                  pickBtn.setText(getString(R.string.select_music));
                  pickBtn.setOnClickListener(new PickerClickListener(this, musicInfo, selectedMusic, 1));
                  contentContainer.addView(musicInfo);
                  contentContainer.addView(pickBtn);
                  this.resultSaver = new ActionSupplier(this, selectedMusic, 3);
                  break buildForm;
               }
               case "play_video":
                  this.addMediaField(contentContainer, entity.getParamsJson(), "play_video");
                  break buildForm;
               case "set_brightness":
                  this.addVolumeSlider(contentContainer, entity.getParamsJson(), "set_brightness");
                  break buildForm;
               case "navigate": {
                  String json = entity.getParamsJson();
                  NavigateParams navigate = NavigateParams.Companion.fromJson(json);
                  String addressLabel = getString(R.string.destination);
                  TextInputEditText addressInput = this.addTextField(contentContainer, addressLabel, navigate.getDestination(), InputType.TYPE_CLASS_TEXT);
                  // Five map keys with labels. Each key is kept as its button's tag and compared
                  // with the stored mapApp for the initial check, so a stored key outside these
                  // five leaves none checked.
                  Pair[] mapOptions = new Pair[5];
                  String baiduLabel = getString(R.string.nav_baidu_maps);
                  mapOptions[0] = new Pair("baidu", baiduLabel);
                  String amapLabel = getString(R.string.nav_amap);
                  mapOptions[1] = new Pair("amap", amapLabel);
                  String tencentLabel = getString(R.string.nav_tencent_maps);
                  mapOptions[2] = new Pair("tencent", tencentLabel);
                  mapOptions[3] = new Pair("google", "Google Maps");
                  mapOptions[4] = new Pair("waze", "Waze");
                  Iterable mapEntries = CollectionsKt.listOf(mapOptions);
                  RadioGroup mapGroup = new RadioGroup(this.requireContext());
                  for (Pair option : (Iterable<Pair>) mapEntries) {
                     String key = (String) option.getFirst();
                     String label = (String) option.getSecond();
                     RadioButton mapButton = new RadioButton(this.requireContext());
                     mapButton.setText(label);
                     mapButton.setId(View.generateViewId());
                     mapButton.setTag(key);
                     mapButton.setChecked(Intrinsics.areEqual(key, navigate.getMapApp()));
                     mapGroup.addView(mapButton);
                  }
                  contentContainer.addView(mapGroup);
                  // The supplier gets the map group, so the chosen button's tag can serve as the
                  // key, and the destination input.
                  this.resultSaver = new ShortcutActionDispatcher(mapGroup, this, addressInput);
                  break buildForm;
               }
               default:
                  break modeForm;
            }
            // On/off/toggle choice shared by the switch-like actions
            String modeJson = entity.getParamsJson();
            // Only dnd_mode, vibrate_mode, set_wifi and toggle_torch reach this point, so the
            // default branch covers set_wifi.
            String modeType = entity.getActionType();
            String currentMode;
            switch (modeType) {
               case "toggle_torch":
                  currentMode = ToggleTorchParams.Companion.fromJson(modeJson).getMode();
                  break;
               case "vibrate_mode":
                  currentMode = VibrateModeParams.Companion.parse(modeJson).getMode();
                  break;
               case "dnd_mode":
                  currentMode = DndModeParams.Companion.fromJson(modeJson).getMode();
                  break;
               default:
                  currentMode = SetWifiParams.Companion.fromJson(modeJson).getMode();
            }

            // Only Wi-Fi gets an extra note, in small 12sp text, above the choices.
            if (modeType.equals("set_wifi")) {
               TextView wifiNote = new TextView(this.requireContext());
               wifiNote.setText(getString(R.string.set_wifi_note));
               wifiNote.setTextSize(12.0F);
               contentContainer.addView(wifiNote);
            }

            // Three choices, on, off and toggle, keyed by tag as in the navigate form. A stored
            // mode outside these leaves none checked.
            RadioGroup stateGroup = new RadioGroup(this.requireContext());
            stateGroup.setOrientation(LinearLayout.HORIZONTAL);
            Pair[] stateOptions = new Pair[3];
            String onLabel = getString(R.string.on);
            stateOptions[0] = new Pair("on", onLabel);
            String offLabel = getString(R.string.off);
            stateOptions[1] = new Pair("off", offLabel);
            String toggleLabel = getString(R.string.toggle);
            stateOptions[2] = new Pair("toggle", toggleLabel);
            for (Pair option : CollectionsKt.listOf(stateOptions)) {
               String key = (String) option.getFirst();
               String label = (String) option.getSecond();
               RadioButton stateButton = new RadioButton(this.requireContext());
               stateButton.setText(label);
               stateButton.setId(View.generateViewId());
               stateButton.setTag(key);
               stateButton.setChecked(Intrinsics.areEqual(key, currentMode));
               stateGroup.addView(stateButton);
            }
            contentContainer.addView(stateGroup);
            // The supplier gets the group and the type string, so one supplier class serves all
            // four switch-like actions.
            this.resultSaver = new ShortcutActionDispatcher(stateGroup, modeType, this);
            break buildForm;
         }
         // Action types without a form only get a notice
         String unsupportedText = getString(R.string.not_supported_action);
         // addInfoText also installs the default supplier, so saving a type with no form does not
         // use a supplier from another form.
         this.addInfoText(contentContainer, unsupportedText);
      }

      // Cancel and save share one listener class, marked 0 and 1. Both receive this fragment,
      // through which resultSaver, spinnerSaver and host are reachable.
      cancelButton.setOnClickListener(new SaveClickListener(this, 0));
      saveButton.setOnClickListener(new SaveClickListener(this, 1));
   }

   /**
    * Wraps an edit text in a TextInputLayout whose hint is the label, adds it to the container and
    * returns the edit text for the caller to hand to its supplier. Margins are raw pixels, 8 above
    * and below.
    */
   public final TextInputEditText addTextField(LinearLayout container, String label, String value, int inputType) {
      TextInputLayout layout = new TextInputLayout(this.requireContext(), null, R.style.Widget_App_TextInputLayout);
      layout.setHint(label);
      ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 8, 0, 8);
      layout.setLayoutParams(params);
      // The edit text is created from the layout's context, so it takes on that context's theme.
      TextInputEditText editText = new TextInputEditText(layout.getContext(), null);
      editText.setInputType(inputType);
      editText.setText(value);
      layout.addView(editText);
      container.addView(layout);
      return editText;
   }

   public final void addMediaField(LinearLayout container, String params, String actionType) {
      Pair media;
      if (actionType.equals("show_photo")) {
         String uri = ShowPhotoParams.Companion.fromJson(params).getFilePath();
         media = new Pair(uri, "image/*");
      } else if (actionType.equals("play_video")) {
         String uri = PlayVideoParams.Companion.fromJson(params).getFilePath();
         media = new Pair(uri, "video/*");
      } else {
         String uri = OpenFileParams.Companion.fromJson(params).getFilePath();
         media = new Pair(uri, "*/*");
      }

      String path = (String) media.getFirst();
      String mime = (String) media.getSecond();
      TextView pathView = new TextView(this.requireContext());
      String pathLabel;
      // Only the last path segment is shown. substringAfterLast takes the text after the final '/'
      // and returns the whole path when there is no '/'.
      if (!StringsKt.isBlank(path)) {
         pathLabel = StringsKt.substringAfterLast(path, '/', path);
      } else {
         pathLabel = getString(R.string.select_file);
      }

      pathView.setText(pathLabel);
      String buttonText;
      if (actionType.equals("show_photo")) {
         buttonText = getString(R.string.select_photo);
      } else if (!actionType.equals("play_video")) {
         buttonText = getString(R.string.select_file);
      } else {
         buttonText = getString(R.string.select_video);
      }

      Button pickBtn = new Button(this.requireContext());
      pickBtn.setText(buttonText);
      // The path holder starts with the stored path and is handed to both the pick listener and
      // the result supplier, with the MIME filter going to the listener.
      Ref.ObjectRef pathHolder = new Ref.ObjectRef();
      pathHolder.element = path;
      pickBtn.setOnClickListener(new DialogClickListener(this, pathHolder, pathView, mime, 2));
      container.addView(pathView);
      container.addView(pickBtn);
      // The media supplier is installed here, so callers of addMediaField do not set resultSaver
      // themselves.
      this.resultSaver = new ShortcutActionDispatcher(actionType, this, pathHolder, 5);
   }

   /**
    * Shows a plain 14sp text and resets resultSaver to the default supplier, for forms with no
    * inputs.
    */
   public final void addInfoText(LinearLayout container, String label) {
      TextView infoView = new TextView(this.requireContext());
      infoView.setText(label);
      infoView.setTextSize(14.0F);
      container.addView(infoView);
      this.resultSaver = new DefaultSupplier(4);
   }

   /**
    * Shared by volume and brightness. It reads the matching stored field and shows a "Title:
    * value" label over a 0..100 seek bar; a stored 40 starts the bar at 40.
    */
   public final void addVolumeSlider(LinearLayout container, String params, String actionType) {
      int value;
      if (actionType.equals("set_volume")) {
         value = SetVolumeParams.Companion.fromJson(params).getVolume();
      } else {
         value = SetBrightnessParams.Companion.fromJson(params).getBrightness();
      }

      String sliderTitle = getString(actionType.equals("set_volume") ? R.string.volume : R.string.brightness);
      TextView label = new TextView(this.requireContext());
      label.setText(sliderTitle + ": " + value);
      SeekBar seekBar = new SeekBar(this.requireContext());
      seekBar.setMax(100);
      seekBar.setProgress(value);
      // The label listener receives the title, so it can rebuild the label text from the title and
      // the bar's new progress.
      seekBar.setOnSeekBarChangeListener(new SeekBarLabelListener(label, sliderTitle));
      container.addView(label);
      container.addView(seekBar);
      this.resultSaver = new ShortcutActionDispatcher(actionType, this, seekBar, 4);
   }

   /** Keeps the granted read/write access to a picked document, falling back to read access. */
   public final void takePersistableUri(Intent data, Uri uri) {
      // With no result intent the flags count as 0. Masking with 3 keeps only Intent's read (1)
      // and write (2) grant bits; for flags 0x43 this gives 3, read and write.
      int flagMask = data != null ? data.getFlags() : 0;
      int flags = flagMask & 3;
      int modeFlags;
      // When neither grant bit is present, read (1) is requested anyway.
      if (flags == 0) {
         modeFlags = 1;
      } else {
         modeFlags = flags;
      }

      // Any exception from the resolver, such as a grant that cannot be persisted, is caught and
      // dropped, so the pick itself still goes ahead.
      try {
         this.requireContext().getContentResolver().takePersistableUriPermission(uri, modeFlags);
      } catch (Throwable error) {
         ResultKt.createFailure(error);
      }

   }

   /**
    * Works when no player exists. Clearing the field makes a repeated call do nothing.
    */
   public final void releasePlayer() {
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
         player.release();
      }

      this.mediaPlayer = null;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      View root = inflater.inflate(R.layout.dialog_shortcut_action, container, false);
      return root;
   }

   @Override
   public final void onDestroyView() {
      // The player is released before the superclass call, so any preview stops as the view goes
      // away.
      this.releasePlayer();
      super.onDestroyView();
   }
}
