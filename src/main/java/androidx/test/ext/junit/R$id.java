package androidx.test.ext.junit;

/**
 * Defines the AndroidX namespace {@code androidx.test.ext.junit} ids.
 */
public final class R$id {

  private R$id() {
  }

  public static final int view_tree_lifecycle_owner = 2131297674;
}
