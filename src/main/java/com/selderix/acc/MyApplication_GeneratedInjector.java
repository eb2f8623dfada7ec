/*
 * Lets the application-level component inject a MainApplication instance.
 */
package com.selderix.acc;

public interface MyApplication_GeneratedInjector {
   void injectMyApplication(MainApplication myApplication);
}
