/* Stand-in for Forge's IEventBus (not rebuilt): the members the host calls. */
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);

    /** Returns whether a handler cancelled the event. */
    boolean post(Event event);
}
