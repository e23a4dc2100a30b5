// Stand-in for Minecraft's PreparableReloadListener.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    CompletableFuture<Void> m_5540_(PreparationBarrier barrier, ResourceManager resourceManager, ProfilerFiller preparationsProfiler,
                                    ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor);

    /**
     * This is abstract here, while Minecraft gives it a default that returns the class's simple
     * name.
     */
    String m_7812_();

    interface PreparationBarrier {
        <T> CompletableFuture<T> m_6769_(T value);
    }
}
