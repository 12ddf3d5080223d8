/* Stand-in for the device (no GPU here): GL10 and GL20 that draw nothing. Shaders compile and link,
 * glGen* and glCreate* give fresh ids, and the version is OpenGL ES 2.0. */
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLStandIn {
    private static int lastId;

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        return (T) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            if (returns == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++lastId : 0;
            if (returns == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
            return returns == boolean.class ? Boolean.FALSE : null;
        });
    }

    public static GL10 gl10() {
        return create(GL10.class);
    }
}
