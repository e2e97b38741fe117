/*
 * Keeps the camera bob option switched off while the module is enabled. Each tick captures the
 * option's value once and then forces it to false. Disabling the module or disconnecting writes
 * the captured value back.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

/** Disables the camera bob animation while walking. */
public class ViewBobbingModule extends dev.cyvaza.core.Module {

	public ViewBobbingModule() { super("viewbobbing", "View Bobbing"); }

	@Override public String description() { return "Disables the camera bob animation while walking, for a steadier view."; }

	@Override public boolean isEnabled() { return ConfigManager.get().viewBobbing.enabled; }
	@Override public void setEnabled(boolean v) {
		ConfigManager.get().viewBobbing.enabled = v;
		if (!v) restore();
	}

	@Override public ModuleCategory category() { return ModuleCategory.VISUAL; }
	@Override public class_1799 icon() { return new class_1799(class_1802.field_8370); }

	/**
	 * Null means no value has been captured; restore() resets it, so a later tick records the
	 * option afresh instead of reusing an old value.
	 */
	private Boolean baseValue;

	@Override
	public void tick(class_310 mc) {
		if (baseValue == null) baseValue = mc.field_1690.method_42448().method_41753();
		mc.field_1690.method_42448().method_41748(false);
	}

	@Override public void onDisconnect() { restore(); }

	private void restore() {
		if (baseValue != null) {
			class_310.method_1551().field_1690.method_42448().method_41748(baseValue);
			baseValue = null;
		}
	}
}
