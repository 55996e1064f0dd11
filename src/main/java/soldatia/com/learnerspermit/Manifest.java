package soldatia.com.learnerspermit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name prefixed with this app's package, keeping it distinct from other apps.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "soldatia.com.learnerspermit.permission.C2D_MESSAGE";
  }
}
