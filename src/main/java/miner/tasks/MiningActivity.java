package miner.tasks;

public enum MiningActivity {
    MOTHERLODE_MINE("Motherlode mine", "Motherlode"),
    GRANITE("Granite", "Desert quarry"),
    SANDSTONE("Sandstone", "Desert quarry"),
    AMETHYST("Amethyst", "Mining guild"),
    GUILD_IRON("Guild iron", "Mining guild");

    private final String name;
    private final String category;

    MiningActivity(String name, String category) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
