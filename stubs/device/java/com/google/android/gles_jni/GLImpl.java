/* Stand-in for the device (no GPU here): the real class binds the device's GL library when it loads. */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
