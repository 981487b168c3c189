package androidx.test.core;

/**
 * Defines the AndroidX namespace {@code androidx.test.core} ids.
 */
public final class R$id {

  private R$id() {
  }

  public static final int view_tree_lifecycle_owner = 2131297674;
}
