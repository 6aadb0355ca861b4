package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit: the type of the kits handed to {@link Fabric#with}. Not the real
 * library; it has no members of its own.
 */
public abstract class Kit {
}
