/*
 * Obtains device advertising identifiers from an MSA SDK that is looked up at runtime through the
 * app's class loader, so nothing here links to it directly. init builds a dynamic proxy for the
 * SDK's listener interface, with this object as its handler, and passes it to
 * MdidSdkHelper.InitSdk. The SDK later calls back through the proxy, which lands in invoke. invoke
 * reads the three ids from the supplier argument by reflection, keeps them in fields and forwards
 * them to the listener. init must run first, because invoke uses the context that init stores.
 */
package norrifen;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final public class OaidHelper implements InvocationHandler {
    public interface OaidListener {
        void onIdsReceived(String oaid, String vaid, String aaid);
    }
    private Context context = null;
    private OaidListener listener = null;
    /**
     * Last ids read in invoke; they stay null until a callback succeeds.
     */
    private String oaid = null;
    private String vaid = null;
    private String aaid = null;

    /**
     * Registers a proxy listener with the MSA SDK (loaded by reflection) to receive OAID, VAID and AAID.
     */
    public void init(Context context, OaidListener listener)
    {
        this.context = context;
        this.listener = listener;

        Class<?> clazz = null;

        // The listener interface is tried under two package names. If neither loads, init does
        // nothing beyond logging.
        try {// v1.0.13 class name
            clazz = context.getClassLoader().loadClass("com.bun.supplier.IIdentifierListener");
        } catch (ClassNotFoundException e) {
            Log.e("TGSDKOAID", "try to load v1.0.13 com.bun.supplier.IIdentifierListener", e);
            try {// v1.0.10 class name
                clazz = context.getClassLoader().loadClass("com.bun.miitmdid.core.IIdentifierListener");
            } catch (ClassNotFoundException e2) {
                Log.e("TGSDKOAID", "try to load v1.0.10 com.bun.miitmdid.core.IIdentifierListener", e2);
            }
        }

        if (clazz != null){
            // Both the proxy's class loader and its interface come from the app's loader, so the
            // SDK receives an object of its own listener type.
            Object list = Proxy.newProxyInstance(context.getClassLoader(), new Class[] { clazz }, this);
            try {
                Class<?> helperClass = context.getClassLoader().loadClass("com.bun.miitmdid.core.MdidSdkHelper");
                Method method = helperClass.getMethod("InitSdk",
                        new Class[] { android.content.Context.class, boolean.class, clazz });
                // InitSdk is static, hence the null receiver, and the boolean argument is passed
                // as true. Only reflection's checked exceptions are caught, and errors thrown
                // inside InitSdk arrive wrapped in InvocationTargetException.
                method.invoke(null, new Object[] { context, Boolean.valueOf(true), list });
            } catch (ClassNotFoundException e) {
                Log.e("TGSDKOAID", "try to call InitSdk", e);
            } catch (NoSuchMethodException e) {
                Log.e("TGSDKOAID", "try to call InitSdk", e);
            } catch (IllegalAccessException e) {
                Log.e("TGSDKOAID", "try to call InitSdk", e);
            } catch (InvocationTargetException e) {
                Log.e("TGSDKOAID", "try to call InitSdk", e);
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Log.d("TGSDKOAID", "Call " + method.getName());
        if(method.getName().equals("OnSupport")) {
            if((args != null) && (args.length > 1)){
                Class<?> clazz = null;
                try {// v1.0.13 class name
                    clazz = this.context.getClassLoader().loadClass("com.bun.supplier.IdSupplier");
                } catch (ClassNotFoundException e) {
                    Log.e("TGSDKOAID", "try to load v1.0.13 com.bun.supplier.IdSupplier", e);
                    try {// v1.0.10 class name
                        clazz = this.context.getClassLoader().loadClass("com.bun.miitmdid.supplier.IdSupplier");
                    } catch (ClassNotFoundException e2) {
                        Log.e("TGSDKOAID", "try to load v1.0.10 com.bun.miitmdid.supplier.IdSupplier", e2);
                    }
                }

                if (clazz != null){
                    try {
                        Method getOAID = clazz.getMethod("getOAID");
                        Method getAAID = clazz.getMethod("getAAID");
                        Method getVAID = clazz.getMethod("getVAID");

                        oaid = (String) getOAID.invoke(args[1]);
                        aaid = (String) getAAID.invoke(args[1]);
                        vaid = (String) getVAID.invoke(args[1]);

                        Log.d("TGSDKOAID", "OAID = " + oaid);
                        Log.d("TGSDKOAID", "AAID = " + aaid);
                        Log.d("TGSDKOAID", "VAID = " + vaid);

                        if (listener != null) {
                            // The listener receives oaid, vaid, aaid in that order, which differs
                            // from the order they are read.
                            listener.onIdsReceived(oaid, vaid, aaid);
                        }
                    } catch (Throwable e2) {
                        Log.e("TGSDKOAID", "try to getOAID getAAID getVAID ", e2);
                    }

                }
            }
        }
        return null;
    }

}
