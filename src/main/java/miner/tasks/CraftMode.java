package miner.tasks;

// In the order of the production menu's options; ChiselAmethystTask picks ordinal() + 1
public enum CraftMode {
    BOLT_TIPS,
    ARROWTIPS,
    JAVELIN_HEADS,
    DART_TIPS,
    DISABLE
}
