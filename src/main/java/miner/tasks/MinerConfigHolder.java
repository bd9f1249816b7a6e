package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.mining.SquireMinerConfig;

public class MinerConfigHolder {
    private static int[] constants;
    private final SquireMinerConfig config;

    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    public boolean isEnabled(Object objectArgs, int intArgs) {
        return (constants[0] != 0);
    }

    @Inject
    public MinerConfigHolder(SquireMinerConfig config) {
        this.config = config;
    }

}
