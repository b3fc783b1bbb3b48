package androidx.navigation.common;

public final class R {

  private R() {
  }

  public static final class attr {

    public static final int action = 2130771968;

    public static final int argType = 2130771970;

    public static final int destination = 2130771975;

    public static final int enterAnim = 2130771976;

    public static final int exitAnim = 2130771977;

    public static final int launchSingleTop = 2130771992;

    public static final int mimeType = 2130771999;

    public static final int nullable = 2130772002;

    public static final int popEnterAnim = 2130772003;

    public static final int popExitAnim = 2130772004;

    public static final int popUpTo = 2130772005;

    public static final int popUpToInclusive = 2130772006;

    public static final int popUpToSaveState = 2130772007;

    public static final int restoreState = 2130772009;

    public static final int route = 2130772010;

    public static final int startDestination = 2130772012;

    public static final int uri = 2130772017;

    private attr() {
    }
  }

  public static final class styleable {

    public static final int[] NavAction;

    public static final int NavAction_android_id = 0;

    public static final int NavAction_destination = 1;

    public static final int NavAction_enterAnim = 2;

    public static final int NavAction_exitAnim = 3;

    public static final int NavAction_launchSingleTop = 4;

    public static final int NavAction_popEnterAnim = 5;

    public static final int NavAction_popExitAnim = 6;

    public static final int NavAction_popUpTo = 7;

    public static final int NavAction_popUpToInclusive = 8;

    public static final int NavAction_popUpToSaveState = 9;

    public static final int NavAction_restoreState = 10;

    public static final int[] NavArgument;

    public static final int NavArgument_android_defaultValue = 1;

    public static final int NavArgument_android_name = 0;

    public static final int NavArgument_argType = 2;

    public static final int NavArgument_nullable = 3;

    public static final int NavDeepLink_action = 1;

    public static final int[] NavDeepLink;

    public static final int NavDeepLink_android_autoVerify = 0;

    public static final int NavDeepLink_mimeType = 2;

    public static final int NavDeepLink_uri = 3;

    public static final int[] NavGraphNavigator;

    public static final int NavGraphNavigator_startDestination = 0;

    public static final int[] Navigator;

    public static final int Navigator_android_id = 1;

    public static final int Navigator_android_label = 0;

    public static final int Navigator_route = 2;

    private styleable() {
    }

    static {
      NavAction = new int[] {
        16842960, 2130771975, 2130771976, 2130771977, 2130771992, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772009
      };
      NavArgument = new int[] {
        16842755, 16843245, 2130771970, 2130772002
      };
      NavDeepLink = new int[] {
        16844014, 2130771968, 2130771999, 2130772017
      };
      NavGraphNavigator = new int[] {
        2130772012
      };
      Navigator = new int[] {
        16842753, 16842960, 2130772010
      };
    }
  }
}
