// Stand-in for Mojang's authlib GameProfile: the player's name only.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    /**
     * Only a name here; authlib's profile also takes a UUID.
     */
    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
