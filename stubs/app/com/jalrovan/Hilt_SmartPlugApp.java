// Temporary stand-in for the Hilt base class until the graph lands.
package com.jalrovan;

public abstract class Hilt_SmartPlugApp extends android.app.Application {
}
