/* Stand-in for the device (no GPU here): Robolectric loads javax.* as it is, and the real class needs the
 * device's EGL library. getEGL() gives an EGL10 that reports one config and answers every call. */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(), new Class<?>[] {EGL10.class},
            (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig") && args[4] != null) ((int[]) args[4])[0] = 1;
                return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract GL getGL();
}
