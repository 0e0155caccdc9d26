/*
 * Copies the enabled flag, the uploader config and the crash options from a SettingsBuilder into
 * final fields, casting the latter two. The constructor also writes the builder's shared state
 * into two static fields, BindingUtils.state and RuntimeState.state.
 */
package crash;

import binding.BindingUtils;

import options.CrashOptions;

import runtime.RuntimeState;

import setup.SettingsBuilder;

public final class CrashSettings {
    public final boolean enabled;
    public final AnrReportUploader config;
    public final CrashOptions settings;

    public CrashSettings(SettingsBuilder builder) {
        this.enabled = builder.enabled;
        this.config = (AnrReportUploader) builder.config;
        this.settings = (CrashOptions) builder.options;
        BindingUtils.state = RuntimeState.state = builder.sharedState;
    }
}
