package unnamed;

public class InstantBreakModule extends ToggleModule implements Listener {

    private NumberSetting breakThreshold = new NumberSetting(strings[1], 0f, 1f, 0.1f, ValueType.FLOAT);

    public InstantBreakModule() {
        super(strings[0], Category.WORLD);
        NumberSetting.ALL_SETTINGS.add(breakThreshold);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        Minecraft.getInstance().gameSettings.breakDelay = 5;
        Client2.INSTANCE.world.unregister(this);
    }

    @EventTarget
    public void onBreakProgress(PlayerItemEvent event) {
        if(!isEnabled())
            return;

        HitResult object = Minecraft.getInstance().objectMouseOver;
        if(object.typeOfHit == HitResult.Type.BLOCK) {
            int x = object.blockX;
            int y = object.blockY;
            int z = object.blockZ;

            if(event.getAmount() >= 1f - breakThreshold.getValue()) {
                Minecraft.getInstance().getNetHandler().sendPacket(new PacketBlockEvent(
                        2,
                        x,
                        y,
                        z,
                        Minecraft.getInstance().objectMouseOver.sideHit));
            }
        }
    }

    @EventTarget
    public void onMotion(PlayerBoundGoal e) {
        if(!isEnabled()) return;

        if(!Minecraft.getPlayer().abilities.creativeMode)
            Minecraft.getInstance().gameSettings.breakDelay = 0;
    }

    private static final String[] strings;

    static {
        // each entry is XOR-decoded with a repeating five-character key
        String[] encoded = { "", "" };
        String[] init = new String[encoded.length];

        for(int stringsIndex = 0; stringsIndex < encoded.length; stringsIndex++) {
            char[] currentCharArray = encoded[stringsIndex].toCharArray();

            for(int i = 0; i < currentCharArray.length; i++) {
                String encryptionKey;

                switch (i % 5) {
                    case 0:
                        encryptionKey = "4";
                        break;
                    case 1:
                        encryptionKey = "\u001C";
                        break;
                    case 2:
                        encryptionKey = "1";
                        break;
                    case 3:
                        encryptionKey = "j";
                        break;
                    default:
                        encryptionKey = "\u001B";
                }

                currentCharArray[i] = ((char)(currentCharArray[i] ^ encryptionKey.charAt(0)));
            }

            init[stringsIndex] = (new String(currentCharArray)).intern();
        }

        strings = init;
    }
}
