/*
 * Collects a feedback message along with app, device and locale details, then formats them into a
 * subject line and body text. The constructor takes a snapshot: version, package, installer,
 * locale, Android release, device maker and model, and a timestamp are each read once. When a
 * message resource id is given, its English text is stripped of HTML and reduced to initials.
 * getBody joins bracketed tags, leaving out empty ones, ahead of a dashed separator and the
 * free-text message.
 */
package feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import appinfo.AppInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import localization.LocaleManager;

public final class FeedbackReport {
  private final int messageResId;

  private final String messageBody;

  private final List<String> tags;

  private final int rating;

  private final String themeName;

  private final String versionName;

  private final int versionCode;

  private final String localizedMessage;

  private final String packageName;

  private final Locale locale;

  private final String androidVersion;

  private final String deviceModel;

  private final String deviceManufacturer;

  private final String installerPackageName;

  private final String timestamp;

  public FeedbackReport(final Context context, final int messageResId, final String messageBody, final List<String> tags, final int rating, final String themeName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(messageBody, "messageBody");
    Intrinsics.checkNotNullParameter(themeName, "themeName");
    this.messageResId = messageResId;
    this.messageBody = messageBody;
    this.tags = tags;
    this.rating = rating;
    this.themeName = themeName;
    final String localizedMessage;
    // -1 means there is no message resource; localizedMessage is then empty, and getBody leaves
    // out its tag.
    if (messageResId == -1) {
      localizedMessage = "";
    } else {
      // The message is resolved in English whatever the app locale is. A copied Configuration is
      // used, so the context's own configuration is not changed.
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
      Configuration configuration = context.getResources().getConfiguration();
      Configuration myConfig = new Configuration(configuration);
      myConfig.setLocale(locale);
      Context localizedContext = context.createConfigurationContext(myConfig);
      Intrinsics.checkNotNullExpressionValue(localizedContext, "createConfigurationContext(...)");
      String rawLocalizedMessage = localizedContext.getString(messageResId);
      Intrinsics.checkNotNullExpressionValue(rawLocalizedMessage, "getString(...)");
      // For example, "<b>App crashes on start</b>" becomes "App crashes on start" and then "ACOS".
      localizedMessage = TextFormatter.toInitials(TextFormatter.toPlainText(rawLocalizedMessage));
    }
    this.localizedMessage = localizedMessage;
    this.versionName = AppInfo.getVersionName(context);
    this.versionCode = AppInfo.getVersionCode(context);
    this.packageName = AppInfo.getPackageName(context);
    this.locale = LocaleManager.getInstance().getLocale();
    this.androidVersion = Build.VERSION.RELEASE;
    this.deviceModel = Build.MODEL;
    this.deviceManufacturer = Build.MANUFACTURER;
    String installerPackageName = AppInfo.getInstallingPackageName(context);
    Intrinsics.checkNotNullExpressionValue(installerPackageName, "getInstallingPackageName(...)");
    this.installerPackageName = installerPackageName;
    // M is the unpadded month number and hh is a 12-hour clock with no AM/PM marker, so 14:05:09
    // prints as 02:05:09.
    SimpleDateFormat formatter = new SimpleDateFormat("dd.M.yyyy, hh:mm:ss", Locale.US);
    String timestamp = formatter.format(new Date());
    Intrinsics.checkNotNullExpressionValue(timestamp, "format(...)");
    this.timestamp = timestamp;
  }

  public FeedbackReport(Context context, int messageResId, String messageBody, List tags, int rating, String themeName, int mask, DefaultConstructorMarker marker) {
    // Each set mask bit replaces one argument with its default: 2 sets the message id to -1, 4 an
    // empty body, 8 no tags, 16 a rating of -1, 32 an empty theme. For example, mask 48 keeps the
    // id, body and tags but marks the rating absent and drops the theme tag.
    this(context, (mask & 2) != 0 ? -1 : messageResId, (mask & 4) != 0 ? "" : messageBody, (mask & 8) != 0 ? null : tags, (mask & 16) == 0 ? rating : -1, (mask & 32) == 0 ? themeName : "");
  }

  public final String getBody() {
    String tagsFormatted;
    String instructionsTagFormatted;
    String themeTagFormatted;
    String rfTagFormatted;
    String localizedMessageFormatted;
    List<String> list = tags;
    // Null or empty tags both yield an empty string, so no tag block is appended.
    if (list != null) {
      if (!((Collection) list).isEmpty()) {
        list = (List<String>) tags;
      } else {
        list = null;
      }
      if (list != null) {
        // Each tag is trimmed and wrapped in brackets; for example [" a ", "b"] becomes "[a][b]".
        tagsFormatted = kotlin.collections.CollectionsKt.joinToString((Iterable) list, "][", "[", "]", -1, "...", Trimmer.instance);
        if (tagsFormatted == null) {
          tagsFormatted = "";
        }
      } else {
        tagsFormatted = "";
      }
    } else {
      tagsFormatted = "";
    }
    String androidVersionFormatted = "[" + this.versionName + ", " + this.versionCode + "]";
    String androidVersionString = "[Android " + this.androidVersion + "]";
    String deviceInfoFormatted = "[" + this.deviceManufacturer + " " + this.deviceModel + "]";
    if ((this.installerPackageName.length() > 0 ? 1 : 0) != 0) {
      instructionsTagFormatted = "[" + this.installerPackageName + "]";
    } else {
      instructionsTagFormatted = "";
    }
    String timestampFormatted = "[" + this.timestamp + "]";
    String localeFormatted = "[" + this.locale + "]";
    if ((this.themeName.length() > 0 ? 1 : 0) != 0) {
      themeTagFormatted = "[T:{" + this.themeName + "}]";
    } else {
      themeTagFormatted = "";
    }
    // Any rating other than -1 marks the report [RF]; without a rating it is [F].
    if (this.rating != -1) {
      rfTagFormatted = "[RF]";
    } else {
      rfTagFormatted = "[F]";
    }
    if ((this.localizedMessage.length() > 0 ? 1 : 0) != 0) {
      localizedMessageFormatted = "[" + this.localizedMessage + "]";
    } else {
      localizedMessageFormatted = "";
    }
    // Fixed order: version and code, Android release, device, installer, timestamp, locale, theme,
    // rating kind, message initials, then tags, followed by the separator and the message.
    return "PLEASE DON’T REMOVE - " + androidVersionFormatted + "" + androidVersionString + "" + deviceInfoFormatted + "" + instructionsTagFormatted + "" + timestampFormatted + "" + localeFormatted + "" + themeTagFormatted + "" + rfTagFormatted + "" + localizedMessageFormatted + "" + tagsFormatted + " \n ------------------------------ \n\n " + this.messageBody;
  }

  /**
   * Package name and version name joined with a hyphen.
   */
  public final String getSubject() {
    return this.packageName + '-' + this.versionName;
  }
}
