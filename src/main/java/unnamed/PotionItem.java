package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PotionItem
extends Item2 {
    private HashMap effectCache = new HashMap();
    private static final Map potionVariants;
    private Icon splashIcon;
    private Icon plainIcon;
    private Icon overlayIcon;
    private static final String[] strings;

    public PotionItem() {
        this.setMaxStackSize(1);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(CreativeTabs.BREWING);
    }

    public List getEffects(ItemStack2 stack) {
        if (stack.hasNbt() && stack.getNbt().hasKey(strings[14], 9)) {
            ArrayList<ItemStack> list = new ArrayList<ItemStack>();
            ListTag effectList = stack.getNbt().getTagList(strings[14], 10);
            int n = 0;
            while (n < effectList.tagCount()) {
                ItemStack potionEffect = ItemStack.load(effectList.getCompoundTagAt(n));
                if (potionEffect != null) {
                    list.add(potionEffect);
                }
                ++n;
            }
            return list;
        }
        List list = (List)this.effectCache.get(stack.getDamageValue());
        if (list == null) {
            list = FlagParser.collectEntries(stack.getDamageValue(), false);
            this.effectCache.put(stack.getDamageValue(), list);
        }
        return list;
    }

    public List getEffectsById(int id) {
        List list = (List)this.effectCache.get(id);
        if (list == null) {
            list = FlagParser.collectEntries(id, false);
            this.effectCache.put(id, list);
        }
        return list;
    }

    @Override
    public ItemStack2 onFoodEaten(ItemStack2 stack, World w, Player2 p) {
        if (!p.abilities.creativeMode) {
            --stack.stackSize;
        }
        if (!w.isRemote) {
            List list = this.getEffects(stack);
            if (list != null) {
                for (ItemStack potionEffect : (List<ItemStack>) list) {
                    p.addPotionEffect(new ItemStack(potionEffect));
                }
            }
        }
        if (!p.abilities.creativeMode) {
            if (stack.stackSize <= 0) {
                return new ItemStack2(Items.GLASS_BOTTLE);
            }
            p.inventory.addItemStackToInventory(new ItemStack2(Items.GLASS_BOTTLE));
        }
        return stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack2 stack) {
        return 32;
    }

    @Override
    public EnumAction getItemUseAction(ItemStack2 stack) {
        return EnumAction.drink;
    }

    @Override
    public ItemStack2 onItemRightClick(ItemStack2 stack, World w, Player2 p) {
        if (PotionItem.isSplash(stack.getDamageValue())) {
            if (!p.abilities.creativeMode) {
                --stack.stackSize;
            }
            w.playSoundAtEntity((Entity)p, strings[13], 0.5f, 0.4f / (random.nextFloat() * 0.4f + 0.8f));
            if (!w.isRemote) {
                w.spawnEntity(new EntityAIAction(w, p, stack));
            }
            return stack;
        }
        p.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }

    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World w, int x, int y, int z, int metadata, float hitX, float hitY, float hitZ) {
        return false;
    }

    @Override
    public Icon getIconFromDamage(int n) {
        return PotionItem.isSplash(n) ? this.splashIcon : this.plainIcon;
    }

    @Override
    public Icon getIcon(int meta, int pass) {
        return pass == 0 ? this.overlayIcon : super.getIcon(meta, pass);
    }

    public static boolean isSplash(int n) {
        return (n & 16384) != 0;
    }

    public int getPotionColor(int n) {
        return FlagParser.cachedMaxLevel(n, false);
    }

    @Override
    public int getColorFromItemStack(ItemStack2 is, int renderPass) {
        return renderPass > 0 ? 16777215 : this.getPotionColor(is.getDamageValue());
    }

    @Override
    public boolean hasCustomIcon() {
        return true;
    }

    public boolean hasInstantEffect(int n) {
        List list = this.getEffectsById(n);
        if (list != null && !list.isEmpty()) {
            for (ItemStack potionEffect : (List<ItemStack>) list) {
                if (!Potion.REGISTRY[potionEffect.getType()].isReady()) continue;
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDisplayName(ItemStack2 stack) {
        if (stack.getDamageValue() == 0) {
            return Translator2.translate(strings[9]).trim();
        }
        String string = "";
        if (PotionItem.isSplash(stack.getDamageValue())) {
            string = String.valueOf(Translator2.translate(strings[7]).trim()) + " ";
        }
        List list = ((PotionItem) Items.potion).getEffects(stack);
        if (list != null && !list.isEmpty()) {
            String effectName = ((ItemStack)list.get(0)).getName();
            effectName = String.valueOf(effectName) + strings[8];
            return String.valueOf(string) + Translator2.translate(effectName).trim();
        }
        String baseName = FlagParser.nameForBits(stack.getDamageValue());
        return String.valueOf(Translator2.translate(baseName).trim()) + " " + super.getDisplayName(stack);
    }

    @Override
    public void addInformation(ItemStack2 stack, Player2 player, List tooltip, boolean advanced) {
        if (stack.getDamageValue() != 0) {
            List list = ((PotionItem) Items.potion).getEffects(stack);
            HashMultimap hashMultimap = HashMultimap.create();
            if (list != null && !list.isEmpty()) {
                for (ItemStack potionEffect : (List<ItemStack>) list) {
                    AttributeModifier scaledModifier;
                    AttributeModifier modifier;
                    String string = Translator2.translate(potionEffect.getName()).trim();
                    Potion potion = Potion.REGISTRY[potionEffect.getType()];
                    Map map = potion.getAttributeModifiers();
                    if (map != null && map.size() > 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            modifier = (AttributeModifier)entry.getValue();
                            scaledModifier = new AttributeModifier(modifier.getName(), potion.getAttributeAmount(potionEffect.getDamage(), modifier), modifier.getOperation());
                            hashMultimap.put(((Attribute)entry.getKey()).getName(), scaledModifier);
                        }
                    }
                    if (potionEffect.getDamage() > 0) {
                        string = String.valueOf(string) + " " + Translator2.translate(String.valueOf(strings[1]) + potionEffect.getDamage()).trim();
                    }
                    if (potionEffect.getAmount() > 20) {
                        string = String.valueOf(string) + strings[3] + Potion.getDisplayName(potionEffect) + "";
                    }
                    if (potion.isInstant()) {
                        tooltip.add(ChatColor.RED + string);
                        continue;
                    }
                    tooltip.add(ChatColor.GRAY + string);
                }
            } else {
                String string = Translator2.translate(strings[5]).trim();
                tooltip.add(ChatColor.GRAY + string);
            }
            if (!hashMultimap.isEmpty()) {
                tooltip.add("");
                tooltip.add(ChatColor.DARK_PURPLE + Translator2.translate(strings[2]));
                for (Map.Entry entry : (Set<Map.Entry>) (Set) hashMultimap.entries()) {
                    double d;
                    AttributeModifier modifier = (AttributeModifier)entry.getValue();
                    double amount = modifier.getAmount();
                    if (modifier.getOperation() == 1 || modifier.getOperation() == 2) {
                        d = modifier.getAmount() * 100.0;
                    } else {
                        d = modifier.getAmount();
                    }
                    if (amount > 0.0) {
                        tooltip.add(ChatColor.BLUE + Translator2.translateFormat(String.valueOf(strings[0]) + modifier.getOperation(), ItemStack2.priceFormat.format(d), Translator2.translate(String.valueOf(strings[6]) + (String)entry.getKey())));
                        continue;
                    }
                    if (!(amount < 0.0)) continue;
                    tooltip.add(ChatColor.RED + Translator2.translateFormat(String.valueOf(strings[4]) + modifier.getOperation(), ItemStack2.priceFormat.format(d * -1.0), Translator2.translate(String.valueOf(strings[6]) + (String)entry.getKey())));
                }
            }
        }
    }

    @Override
    public boolean hasEffects(ItemStack2 stack) {
        List list = this.getEffects(stack);
        if (list != null && !list.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void getSubItems(Item2 id, CreativeTabs tab, List itemList) {
        super.getSubItems(id, tab, itemList);
        if (potionVariants.isEmpty()) {
            for (int base = 0; base <= 15; base++) {
                for (int splash = 0; splash <= 1; splash++) {
                    int meta;
                    if (splash == 0) {
                        meta = base | 8192;
                    } else {
                        meta = base | 16384;
                    }
                    for (int variant = 0; variant <= 2; variant++) {
                        int damage = meta;
                        damage = variant == 0 ? damage : (variant == 1 ? damage | 32 : (variant == 2 ? damage | 64 : damage));
                        List list = FlagParser.collectEntries(damage, false);
                        if (list == null || list.isEmpty()) continue;
                        potionVariants.put(list, damage);
                    }
                }
            }
        }
        for (Integer n : (Collection<Integer>) potionVariants.values()) {
            int damage = n;
            itemList.add(new ItemStack2(id, 1, damage));
        }
    }

    @Override
    public void registerIcons(IconRegister ir) {
        this.plainIcon = ir.registerIcon(String.valueOf(this.getIconString()) + "" + strings[11]);
        this.splashIcon = ir.registerIcon(String.valueOf(this.getIconString()) + "" + strings[10]);
        this.overlayIcon = ir.registerIcon(String.valueOf(this.getIconString()) + "" + strings[12]);
    }

    public static Icon getIconByName(String name) {
        return name.equals(strings[11]) ? ((PotionItem) Items.potion).plainIcon : (name.equals(strings[10]) ? ((PotionItem) Items.potion).splashIcon : (name.equals(strings[12]) ? ((PotionItem) Items.potion).overlayIcon : null));
    }

    // XORs each character with a rolling five-value key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            ++i;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    static {
        String[] values = new String[15];
        values[0] = PotionItem.decode("");
        values[1] = PotionItem.decode("");
        values[2] = PotionItem.decode("");
        values[3] = PotionItem.decode("");
        values[4] = PotionItem.decode("");
        values[5] = PotionItem.decode("");
        values[6] = PotionItem.decode("");
        values[7] = PotionItem.decode("");
        values[8] = PotionItem.decode("");
        values[9] = PotionItem.decode("");
        values[10] = PotionItem.decode("");
        values[11] = PotionItem.decode("");
        values[12] = PotionItem.decode("");
        values[13] = PotionItem.decode("");
        values[14] = PotionItem.decode("");
        strings = values;
        potionVariants = new LinkedHashMap();
    }
}
