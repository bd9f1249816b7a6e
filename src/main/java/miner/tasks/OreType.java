package miner.tasks;

public enum OreType {
    IRON(440, 11364, 11365);

    private final int itemId;
    private final int[] rocks;

    OreType(int itemId, int... rocks) {
        this.itemId = itemId;
        this.rocks = rocks;
    }

    public int getItemId() {
        return itemId;
    }

    public int[] getRocks() {
        return rocks;
    }
}
