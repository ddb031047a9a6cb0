/* Stand-in for the host client API (no registry serves it): the packet buffer type the host sees. The client's files call no member through it. */
package net.runelite.api;

public interface PacketBuffer {
}
