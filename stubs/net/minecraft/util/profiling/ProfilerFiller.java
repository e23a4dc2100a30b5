// Stand-in for Minecraft's ProfilerFiller: a type only.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
