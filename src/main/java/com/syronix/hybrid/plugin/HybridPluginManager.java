package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.dradenor.annotation.IPluginFinder;
import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.plugin.exception.PluginLoadException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the plugin actions a page calls by the name "<plugin>_<action>": the generated finder
 * gives the plugin's class, whose @NativePlugin name must be the name's first part and whose
 * @PluginAction method named by the rest answers the call. Nothing is found before init has
 * loaded the finder.
 */
public final class HybridPluginManager {
    private static final String FINDER_CLASS = "com.dradenor.annotation.plugin.ZYBPluginActionFinder_IMPL";
    private static final HybridPluginManager INSTANCE = new HybridPluginManager();

    private final Map<String, HybridPlugin> plugins = new HashMap<>();
    private IPluginFinder finder;

    private HybridPluginManager() {
    }

    public static HybridPluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the finder that the annotation processor generated for the plugins of the app.
     */
    public synchronized void init(Context context) throws PluginLoadException {
        try {
            finder = (IPluginFinder) Class.forName(FINDER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            throw new PluginLoadException("no plugin finder " + FINDER_CLASS, e);
        }
    }

    /**
     * The action that runs the plugin method for name, or null when no plugin answers it.
     */
    public synchronized WebAction getPluginAction(String name) {
        int split = name == null ? -1 : name.indexOf('_');
        String className = finder == null || split <= 0 ? null : finder.findPlugin(name);
        if (className == null) {
            return null;
        }
        HybridPlugin plugin = plugins.get(className);
        try {
            if (plugin == null) {
                plugin = (HybridPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
                plugins.put(className, plugin);
            }
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            e.printStackTrace();
            return null;
        }
        NativePlugin nativePlugin = plugin.getClass().getAnnotation(NativePlugin.class);
        if (nativePlugin == null || !nativePlugin.name().equals(name.substring(0, split))) {
            return null;
        }
        String actionName = name.substring(split + 1);
        for (Method method : plugin.getClass().getMethods()) {
            PluginAction pluginAction = method.getAnnotation(PluginAction.class);
            if (pluginAction != null && pluginAction.name().equals(actionName)
                    && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == PluginCall.class) {
                return new MethodAction(plugin, method);
            }
        }
        return null;
    }

    /**
     * Calls one plugin method; a JSONException it throws goes to the caller as from any action.
     */
    private static final class MethodAction extends WebAction {
        private final HybridPlugin plugin;
        private final Method method;

        MethodAction(HybridPlugin plugin, Method method) {
            this.plugin = plugin;
            this.method = method;
        }

        @Override
        public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
            try {
                method.invoke(plugin, new PluginCall(activity, params, returnCallback));
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof JSONException) {
                    throw (JSONException) e.getCause();
                }
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
