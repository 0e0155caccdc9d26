/*
 * Static helpers for device and vendor detection, screen metrics, view detachment and fragment
 * animation lookup. Several methods read the static appInfo field and return fixed defaults when
 * it is null instead of querying it or AppContext. Vendor checks read Build fields or run the
 * getprop shell command, and they swallow failures, returning null, an empty string or false. The
 * screen helpers work from the context's current display metrics.
 */
package app.device2;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.R;

import app.log.ErrorLogger;

import app.info.AppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.AppContext;
import app.core.ChannelInfo;

import app.device3.SessionConfig;

public abstract class DeviceUtils {
   /**
    * When null, getChannel, getCuid, createSdkConfig, getSdkVersion and isTestEnvironment return
    * their defaults. When set, getChannel and getCuid cast it to ChannelInfo, so it must be of
    * that type.
    */
   public static AppInfo appInfo;
   /**
    * getApplication returns this as is, and no method in this class assigns it.
    */
   public static Application application;
   /**
    * 1 tablet, 0 phone, -1 not yet decided (DeviceParams decides it once).
    */
   public static int deviceType = -1;

   /**
    * Returns the first line that getprop prints for the version property, or null if the command
    * throws or prints nothing. Failures are reported through ErrorLogger, and the finally block
    * destroys the process and closes the reader on every path.
    */
   public static String getEmuiVersion() {
      String version = null;
      BufferedReader reader = null;
      Process process = null;
      try {
         process = Runtime.getRuntime().exec("getprop ro.build.version.emui");
         reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         version = reader.readLine();
         reader.close();
      } catch (Throwable e) {
         ErrorLogger.report();
      } finally {
         if (process != null) {
            process.destroy();
         }
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException ignored) {
            }
         }
      }

      return version;
   }

   /**
    * Returns the first output line of getprop for key. It stays "" if exec or reading throws, but
    * readLine gives null when nothing is printed, so callers can receive either null or "".
    */
   public static String getSystemProperty(String key) {
      String value = "";
      BufferedReader reader = null;
      try {
         Process process = Runtime.getRuntime().exec("getprop ".concat(key));
         reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         value = reader.readLine();
         process.destroy();
      } catch (Throwable ignored) {
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException ignored) {
            }
         }
      }

      return value;
   }

   public static String getManufacturer() {
      String manufacturer = Build.MANUFACTURER;
      String value = manufacturer;
      // Turning a null manufacturer into "" lets trim run without a null check.
      if (manufacturer == null) {
         value = "";
      }

      return value.trim();
   }

   public static boolean isOppo() {
      String manufacturer = Build.MANUFACTURER;
      // Case-insensitive substring match on the manufacturer; a null or empty value gives false.
      boolean empty = TextUtils.isEmpty(manufacturer);
      boolean result = false;
      if (!empty) {
         manufacturer = manufacturer.toLowerCase();
         if (manufacturer.contains("oppo")) {
            result = true;
         }

         return result;
      } else {
         return false;
      }
   }

   public static boolean isFlyme() {
      String display = Build.DISPLAY;
      // True when the display string contains the token (case-sensitive), or when the build user
      // equals the lower-case token exactly.
      return !TextUtils.isEmpty(display) && display.contains("Flyme") || "flyme".equals(Build.USER);
   }

   public static boolean isHonor() {
      String name = Build.BRAND;
      boolean result;
      boolean empty;
      // Checks the brand first and falls back to the manufacturer; either one starting with the
      // token in any letter case gives true.
      if (!TextUtils.isEmpty(name) && name.toLowerCase().startsWith("honor")) {
         result = true;
      } else {
         name = Build.MANUFACTURER;
         empty = TextUtils.isEmpty(name);
         result = false;
         if (!empty) {
            result = false;
            if (name.toLowerCase().startsWith("honor")) {
               result = true;
            }
         }
      }

      return result;
   }

   public static boolean isMiui() {
      try {
         // Class.forName throws when this vendor class is absent, which gives false. A loaded
         // class's name is never empty, so success always means true.
         String className = Class.forName("miui.os.Build").getName();
         return className.length() <= 0 ? false : true;
      } catch (Exception e) {
         return false;
      }
   }

   public static Application getApplication() {
      return application;
   }

   public static String getChannel() {
      AppInfo info = appInfo;
      if (info != null) {
         String channel = ((ChannelInfo) info).getChannel();
         if (!TextUtils.isEmpty(channel)) {
            return channel;
         }
      }

      return "unknown";
   }

   public static String getCuid() {
      AppInfo info = appInfo;
      if (info != null) {
         String cuid = ((ChannelInfo) info).getCuid();
         if (!TextUtils.isEmpty(cuid)) {
            return cuid;
         }
      }

      // Returned when appInfo is null or its cuid is empty.
      return "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0";
   }

   public static SessionConfig createSdkConfig() {
      // Callers get null until appInfo is set.
      return appInfo != null ? new SessionConfig() : null;
   }

   public static void initCore() {
      if (appInfo != null) {
         // Reads the application held by AppContext; the value is not used.
         Application application = AppContext.application;
      }

   }

   public static String getSdkVersion() {
      // Falls back to "0.0.0" without touching AppContext while appInfo is null.
      return appInfo != null ? AppContext.getSdkVersion() : "0.0.0";
   }

   public static boolean isTestEnvironment() {
      return appInfo != null ? AppContext.isTestEnvironment() : false;
   }

   public static Point getScreenSize(Context context) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Pixel size from the current display metrics, so width and height swap with orientation.
      return new Point(metrics.widthPixels, metrics.heightPixels);
   }

   // Physical screen diagonal in inches.
   public static double screenInches(Context context) {
      Point size = getScreenSize(context);
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Each side in pixels is divided by its own axis dpi. For example, 1080x1920 at 480 dpi
      // gives 2.25 and 4 inches, and sqrt(5.0625 + 16) is about 4.59.
      return Math.sqrt(Math.pow(size.x / metrics.xdpi, 2.0) + Math.pow(size.y / metrics.ydpi, 2.0));
   }

   public static void removeFromParent(View view) {
      if (view != null) {
         ViewParent parent = view.getParent();
         // Only a ViewGroup parent can remove a child; with any other parent the view stays
         // attached.
         if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
         }

      }
   }

   public static int getAnimationResId(int attr, Context context) {
      // Reads attr from the platform Animation_Activity style; getResourceId yields -1 when the
      // style does not define it. The array must be recycled because obtainStyledAttributes hands
      // out pooled arrays.
      TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
      attr = array.getResourceId(0, -1);
      array.recycle();
      return attr;
   }

   // Maps a fragment transition code to its enter or exit animation resource, or -1.
   public static int getFragmentAnimation(Context context, int transit, boolean enter) {
      // Two codes resolve activity animations through getAnimationResId, which may itself return
      // -1. The other three use fixed androidx fragment animator resources.
      switch(transit) {
      case 4097:
         if (enter) {
            return R.animator.fragment_open_enter;
         }

         return R.animator.fragment_open_exit;
      case 4099:
         if (enter) {
            return R.animator.fragment_fade_enter;
         }

         return R.animator.fragment_fade_exit;
      case 4100:
         if (enter) {
            return getAnimationResId(android.R.attr.activityOpenEnterAnimation, context);
         }

         return getAnimationResId(android.R.attr.activityOpenExitAnimation, context);
      case 8194:
         if (enter) {
            return R.animator.fragment_close_enter;
         }

         return R.animator.fragment_close_exit;
      case 8197:
         if (enter) {
            return getAnimationResId(android.R.attr.activityCloseEnterAnimation, context);
         }

         return getAnimationResId(android.R.attr.activityCloseExitAnimation, context);
      default:
         return -1;
      }
   }
}
