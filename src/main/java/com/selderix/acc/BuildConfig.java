package com.selderix.acc;

public abstract class BuildConfig {
   public static final boolean DEBUG = Boolean.parseBoolean("true");
   public static final boolean IS_GOOGLE = Boolean.parseBoolean("false");
   public static final boolean PREMIUM = Boolean.parseBoolean("false");
}
