// Stand-in for Forge's FMLEnvironment: the physical side, settable; a client by default.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
