// Stand-in for NeoForge's NeoForge class: the game event bus (the real bus from Maven Central).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = newGameBus();

    /** A game bus as NeoForge builds it: it refuses mod-bus events. */
    public static IEventBus newGameBus() {
        return BusBuilder.builder().classChecker(type -> {
            if (IModBusEvent.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Mod bus event " + type.getName() + " cannot be registered on the game bus");
            }
        }).build();
    }

    private NeoForge() {}
}
