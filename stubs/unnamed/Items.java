// Stands in for the registered items by name.
package unnamed;

public class Items {
    public static final Item2 book = Item2.byId(340);
    public static final StoredEnchantmentsBook enchantedBook = (StoredEnchantmentsBook) Item2.byId(403);
    public static final MapDataRenderer FILLED_MAP = (MapDataRenderer) Item2.byId(358);

    /**
     * Item2.byId gives null for an id that nothing is registered under, so this field, and the
     * others whose ids (such as 386, 398, 341, 399 and 394) no static block of Item2 registers,
     * hold null unless a block's item takes that id; the game's own item holders always hold the
     * item itself.
     */
    public static final Item2 shears = Item2.byId(359);
    public static final Item2 DIAMOND = Item2.byId(264);
    public static final Item2 WHEAT = Item2.byId(296);
    public static final Item2 captureBall = Item2.byId(383);
    public static final Item2 SKULL = Item2.byId(397);
    public static final Item2 LEAD = Item2.byId(420);
    public static final Item2 LEATHER_HELMET = Item2.byId(298), LEATHER_CHESTPLATE = Item2.byId(299),
            LEATHER_LEGGINGS = Item2.byId(300), LEATHER_BOOTS = Item2.byId(301);
    public static final Item2 CHAINMAIL_HELMET = Item2.byId(302), CHAINMAIL_CHESTPLATE = Item2.byId(303),
            CHAINMAIL_LEGGINGS = Item2.byId(304), CHAINMAIL_BOOTS = Item2.byId(305);
    public static final Item2 IRON_HELMET = Item2.byId(306), IRON_CHESTPLATE = Item2.byId(307),
            IRON_LEGGINGS = Item2.byId(308), IRON_BOOTS = Item2.byId(309);
    public static final Item2 DIAMOND_HELMET = Item2.byId(310), DIAMOND_CHESTPLATE = Item2.byId(311),
            DIAMOND_LEGGINGS = Item2.byId(312), DIAMOND_BOOTS = Item2.byId(313);
    public static final Item2 GOLDEN_HELMET = Item2.byId(314), GOLDEN_CHESTPLATE = Item2.byId(315),
            GOLDEN_LEGGINGS = Item2.byId(316), GOLDEN_BOOTS = Item2.byId(317);

    // the items that the mobs trade, drop, eat and wear
    public static final Item2 ironShovel = Item2.byId(256);
    public static final Item2 ironPickaxe = Item2.byId(257);
    public static final Item2 ironAxe = Item2.byId(258);
    public static final Item2 flintAndSteel = Item2.byId(259);
    public static final Item2 apple = Item2.byId(260);
    public static final Item2 arrow = Item2.byId(262);
    public static final Item2 coal = Item2.byId(263);
    public static final Item2 ironIngot = Item2.byId(265);
    public static final Item2 goldIngot = Item2.byId(266);
    public static final Item2 ironSword = Item2.byId(267);
    public static final Item2 diamondSword = Item2.byId(276);
    public static final Item2 diamondShovel = Item2.byId(277);
    public static final Item2 diamondPickaxe = Item2.byId(278);
    public static final Item2 diamondAxe = Item2.byId(279);
    public static final Item2 feather = Item2.byId(288);
    public static final Item2 gunpowder = Item2.byId(289);
    public static final Item2 ironHoe = Item2.byId(292);
    public static final Item2 diamondHoe = Item2.byId(293);
    public static final Item2 seeds = Item2.byId(295);
    public static final Item2 wheat = WHEAT;
    public static final Item2 bread = Item2.byId(297);
    public static final Item2 flint = Item2.byId(318);
    public static final Item2 porkchop = Item2.byId(319);
    public static final Item2 cookedPorkchop = Item2.byId(320);
    public static final Item2 goldenApple = Item2.byId(322);
    public static final Item2 bucket = Item2.byId(325);
    public static final Item2 saddle = Item2.byId(329);
    public static final Item2 redstone = Item2.byId(331);
    public static final Item2 leather = Item2.byId(334);
    public static final Item2 milkBucket = Item2.byId(335);
    public static final Item2 paper = Item2.byId(339);
    public static final Item2 egg = Item2.byId(344);
    public static final Item2 compass = Item2.byId(345);
    public static final Item2 clock = Item2.byId(347);
    public static final Item2 cookedFish = Item2.byId(350);
    public static final Item2 DYE = Item2.byId(351);
    public static final Item2 BONE = Item2.byId(352);
    public static final Item2 sugar = Item2.byId(353);
    public static final Item2 cookie = Item2.byId(357);
    public static final Item2 melon = Item2.byId(360);
    public static final Item2 pumpkinSeeds = Item2.byId(361);
    public static final Item2 melonSeeds = Item2.byId(362);
    public static final Item2 beef = Item2.byId(363);
    public static final Item2 cookedBeef = Item2.byId(364);
    public static final Item2 chicken = Item2.byId(365);
    public static final Item2 cookedChicken = Item2.byId(366);
    public static final Item2 rottenFlesh = Item2.byId(367);
    public static final Item2 enderPearl = Item2.byId(368);
    public static final Item2 enderEye = Item2.byId(381);
    public static final Item2 experienceBottle = Item2.byId(384);
    public static final Item2 writtenBook = Item2.byId(387);
    public static final Item2 emerald = Item2.byId(388);
    public static final Item2 itemFrame = Item2.byId(389);
    public static final Item2 CARROT = Item2.byId(391);
    public static final Item2 goldenCarrot = Item2.byId(396);
    public static final Item2 RABBIT_HIDE = Item2.byId(415);
    public static final Item2 IRON_HORSE_ARMOR = Item2.byId(417);
    public static final Item2 GOLDEN_HORSE_ARMOR = Item2.byId(418);
    public static final Item2 DIAMOND_HORSE_ARMOR = Item2.byId(419);
    public static final Item2 nameTag = Item2.byId(421);
    public static final Item2 CHEST = Item2.byId(54);
    public static final Item2 record13 = Item2.byId(2256);
    public static final Item2 recordCat = Item2.byId(2257);
    public static final Item2 ironHorseArmor = IRON_HORSE_ARMOR;
    public static final Item2 goldHorseArmor = GOLDEN_HORSE_ARMOR;
    public static final Item2 diamondHorseArmor = DIAMOND_HORSE_ARMOR;
    public static final Item2 recordWait = Item2.byId(2267);

    public static final Item2 bow = Item2.byId(261);
    public static final Item2 writableBook = Item2.byId(386);

    public static final Item2 BOWL = Item2.byId(281);

    // what a fishing rod brings up
    public static final Item2 stick = Item2.byId(280);
    public static final Item2 bowl = Item2.byId(281);
    public static final Item2 string = Item2.byId(287);
    public static final Item2 fishingRod = Item2.byId(346);
    public static final Item2 fish = Item2.byId(349);
    public static final Item2 potion = Item2.byId(373);

    /** The clay ball (id 337), that a clay block drops. */
    public static final Item2 RED_MUSHROOM_BLOCK_DROP = Item2.byId(337);

    /** The potato (id 392), and the poisonous potato (id 394) that a potato crop sometimes drops. */
    public static final Item2 dropItem = Item2.byId(392), rareItem = Item2.byId(394);

    public static final Item2 SPIDER_EYE = Item2.byId(375);

    public static final Item2 diamond = Item2.byId(264);

    public static final Item2 carrotOnAStick = Item2.byId(398);

    public static final Item2 SNOWBALL = Item2.byId(332);

    public static final Item2 slimeBall = Item2.byId(341);

    public static final Item2 GLASS_BOTTLE = Item2.byId(374);

    public static final Item2 netherStar = Item2.byId(399);

    // the tools, and what the recipes make and take (ids as the item registry holds them)
    public static final Item2 woodenPickaxe = Item2.byId(270), stonePickaxe = Item2.byId(274), goldenPickaxe = Item2.byId(285);
    public static final Item2 woodenShovel = Item2.byId(269), stoneShovel = Item2.byId(273), goldenShovel = Item2.byId(284);
    public static final Item2 woodenAxe = Item2.byId(271), stoneAxe = Item2.byId(275), goldenAxe = Item2.byId(286);
    public static final Item2 woodenHoe = Item2.byId(290), stoneHoe = Item2.byId(291), goldenHoe = Item2.byId(294);
    public static final Item2 woodenSword = Item2.byId(268), stoneSword = Item2.byId(272), goldenSword = Item2.byId(283);
    public static final Item2 minecart = Item2.byId(328), boat = Item2.byId(333), brick = Item2.byId(336), reeds = Item2.byId(338),
            chestMinecart = Item2.byId(342), furnaceMinecart = Item2.byId(343), glowstoneDust = Item2.byId(348), cake = Item2.byId(354),
            bed = Item2.byId(355), repeater = Item2.byId(356), blazeRod = Item2.byId(369), goldNugget = Item2.byId(371),
            blazePowder = Item2.byId(377), brewingStand = Item2.byId(379), cauldron = Item2.byId(380), speckledMelon = Item2.byId(382),
            fireCharge = Item2.byId(385), flowerPot = Item2.byId(390), fireworks = Item2.byId(401), fireworkCharge = Item2.byId(402),
            comparator = Item2.byId(404), quartz = Item2.byId(406), tntMinecart = Item2.byId(407), hopperMinecart = Item2.byId(408);
    public static final Item2 painting = Item2.byId(321), sign = Item2.byId(323), woodenDoor = Item2.byId(324), ironDoor = Item2.byId(330);
    /** The map (the filled map, that the map-extending recipe reads). */
    public static final MapDataRenderer map = FILLED_MAP;
}
