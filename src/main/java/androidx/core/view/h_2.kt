package androidx.core.view

/**
 * Small app object that the shrinker merged with others of its kind; [kind] tells which. Kind 20
 * is the marker the captcha setup (m1_2.c) gives its client as delegate, which the client's
 * enabled check (MultiPurposeHelper type 23) expects.
 */
class h_2(@JvmField val kind: Int)
