package app.debug.nlog;

public abstract class SettingProperty extends DebugItem {
    public abstract Object getValue();

    public abstract void setValue(Object obj);
}
