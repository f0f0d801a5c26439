/*
 * Renders player entities as armored humanoids, choosing the texture and the model set by whether
 * the entity has armor. Every render entry point (doRender, the pass-flag query and the pre-render
 * callback) first calls updateModel. updateModel points the superclass fields layerModel,
 * modelBipedMain, innerArmor and outerArmor at either the plain models or the armor models, and
 * rebuilds the armor models when ArmorModel reports a new version. The overloads taking Entity,
 * LivingEntity or ArmoredMob cast to Player and route into the Player versions, which then hand
 * off to the superclass. A static initializer fills a string table and builds the three texture
 * locations from it.
 */
package unnamed;

public class ArmoredMobRenderer extends RenderBiped {

    /**
     * Textures for tower pieces, unarmored and armored mobs
     */
    private static final ResourceLocation TOWER_TEXTURE;
    private static final ResourceLocation DEFAULT_TEXTURE;
    private static final ResourceLocation ARMOR_TEXTURE;

    /**
     * Variables to render the ArmoredMob besides the armor
     */
    private BipedModel defaultModel;

    /**
     * Variables to render the ArmoredMob with armor
     */
    private ArmorModel armorModel;

    /**
     * The armor layer models without and with armor
     */
    protected BipedModel innerModel;
    protected BipedModel outerModel;
    protected BipedModel innerArmorModel;
    protected BipedModel outerArmorModel;

    /**
     * Version of the ArmorModel the armored layer models were created for
     */
    private int armorVersion = 1;
    /**
     * Filled by the static initializer: slot 0 names the tower texture, slot 1 the armor texture
     * and slot 2 the default texture.
     */
    private static final String[] strings;

    public ArmoredMobRenderer() {
        super(new HumanoidModel(), 0.5f, 1.0f);
        // Keeps the main model installed by the superclass constructor, so updateModel can switch
        // back to it after an armor model has replaced it.
        this.defaultModel = modelBipedMain;
        this.armorModel = new ArmorModel();
    }

    @Override
    protected void initArmor() {
        {
            this.innerArmor = new HumanoidModel(1.0f, true);
            this.outerArmor = new HumanoidModel(0.5f, true);
        }
        // Remembers the plain inner and outer models, because updateModel overwrites innerArmor
        // and outerArmor with the armor versions and needs these to restore them.
        this.innerModel = this.innerArmor;
        this.outerModel = this.outerArmor;
        // The armor layer models take the same 1.0f and 0.5f first arguments as the plain ones,
        // and updateModel recreates them with identical arguments.
        this.innerArmorModel = new ArmorModel(1.0f, 0.0f, true);
        this.outerArmorModel = new ArmorModel(0.5f, 0.0f, true);
    }

    protected int shouldRenderPass(Player par1EntityArmoredMob,
            int prevPassOk, float lighting) {
        // Calls the superclass getLayerFlags directly, because this class's own getLayerFlags
        // override calls shouldRenderPass, and calling it here would recurse without end.
        updateModel(par1EntityArmoredMob);
        return super.getLayerFlags(par1EntityArmoredMob, prevPassOk,
                lighting);
    }

    public void doRender(Player entity, double x, double y, double z,
            float par8, float par9) {
        // The swap happens before super.doRender, so the superclass draws with the models that
        // match the entity's current armor state.
        updateModel(entity);
        super.doRender(entity, x, y, z, par8, par9);

    }

    protected ResourceLocation getEntityTexture(
            Player par1EntityArmoredMob) {
        // Tower pieces are tested first, so they get the tower texture whether or not they have
        // armor.
        if (par1EntityArmoredMob instanceof TowerPiece) {
            return TOWER_TEXTURE;
        } else {
            return par1EntityArmoredMob.hasArmor() ? ARMOR_TEXTURE : DEFAULT_TEXTURE;
        }
    }

    protected void preRenderCallback(
            Player par1EntityArmoredMob, float par2) {
        // Each entry point updates the models itself, so the superclass sees the right set
        // whichever of them it calls first.
        updateModel(par1EntityArmoredMob);
        super.preRenderCallback(par1EntityArmoredMob, par2);
    }

    /**
     * Updates the model used to render the player, based on Armor.
     */
    private void updateModel(Player par1EntityArmoredMob) {
        // With armor, a mismatch between the cached armorVersion (initially 1) and
        // armorModel.getVersion() creates a new ArmorModel, caches its version and rebuilds both
        // layer models. For example, if getVersion() returns 2, all three armor models are
        // replaced and armorVersion takes the new model's version, so later calls skip the rebuild
        // while that version holds.
        if (par1EntityArmoredMob.hasArmor()) {
            if (this.armorVersion != this.armorModel.getVersion()) {
                this.armorModel = new ArmorModel();
                this.armorVersion = this.armorModel.getVersion();
                this.innerArmorModel = new ArmorModel(1.0f, 0.0f, true);
                this.outerArmorModel = new ArmorModel(0.5f, 0.0f, true);
            }

            this.layerModel = this.armorModel;
            this.innerArmor = this.innerArmorModel;
            this.outerArmor = this.outerArmorModel;
        } else {
            // Without armor, the plain models from the constructor and initArmor are put back.
            this.layerModel = this.defaultModel;
            this.innerArmor = this.innerModel;
            this.outerArmor = this.outerModel;
        }
        // Keeps modelBipedMain in step with layerModel; the cast requires whichever model was
        // chosen to be a BipedModel.
        this.modelBipedMain = (BipedModel) this.layerModel;
    }

    protected void rotateCorpse(Player entity,
            float par2, float par3, float par4) {
        // Flying entities get cos(ticksExisted * 3.25) * π/4 added to par3, so the offset stays
        // within about ±0.785; at ticksExisted 0 it is +0.785.
        if (entity.isFlying()) {
            par3 += (float) (Math.cos(entity.ticksExisted * 3.25D) * Math.PI * 0.25D);
        }

        // Calls the superclass applyRotations, since this class's override routes back into
        // rotateCorpse.
        super.applyRotations(entity, par2, par3, par4);
    }

    /**
     * These overrides narrow the argument with a cast to Player, so passing any other entity type
     * throws ClassCastException.
     */
    @Override
    protected ResourceLocation getEntityTexture(ArmoredMob mob) {
        return getEntityTexture((Player) mob);
    }

    @Override
    protected ResourceLocation getEntityTexture(
            Entity par1Entity) {
        return getEntityTexture((Player) par1Entity);
    }

    @Override
    public void doRender(Entity par1Entity, double par2, double par4,
            double par6, float par8, float par9) {
        doRender((Player) par1Entity, par2, par4, par6, par8,
                par9);
    }

    @Override
    protected int getLayerFlags(LivingEntity par1EntityLiving,
            int prevPassOk, float lighting) {
        return shouldRenderPass((Player) par1EntityLiving, prevPassOk,
                lighting);
    }

    @Override
    protected void preRenderCallback(LivingEntity par1EntityLiving,
            float par2) {
        preRenderCallback((Player) par1EntityLiving, par2);
    }

    @Override
    protected void applyRotations(LivingEntity par1EntityLiving, float par2,
            float par3, float par4) {
        rotateCorpse((Player) par1EntityLiving, par2, par3, par4);
    }

    @Override
    public void doRender(LivingEntity par1EntityLiving, double par2,
            double par4, double par6, float par8, float par9) {
        doRender((Player) par1EntityLiving, par2, par4, par6, par8,
                par9);
    }

    static {
        // Decodes the string table
        String[] table = new String[3];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        // Stage -1 marks the first round. Each finished round stores the buffer in target[slot],
        // and the switch picks the next slot and stage, so the slots fill in the order 0, 1, 2
        // before the loop exits.
        int stage = -1;
        decode:
        while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int index = position;
                    while (true) {
                        char ch = work[index];
                        int key;
                        // The key cycles with position modulo 5; position 7, for example, gives 7
                        // % 5 = 2 and key 21.
                        switch (position % 5) {
                            case 0:
                                key = 112;
                                break;
                            case 1:
                                key = 51;
                                break;
                            case 2:
                                key = 21;
                                break;
                            case 3:
                                key = 121;
                                break;
                            default:
                                key = 101;
                                break;
                        }
                        work[index] = (char) (ch ^ key);
                        position++;
                        // After one character the pass breaks out, and the outer loop checks
                        // whether position has reached end before it runs another pass.
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    state = 1;
                    continue;
                }
                if (end <= position) {
                    String decoded = new String(buffer).intern();
                    switch (currentStage) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
        strings = table;
        TOWER_TEXTURE = new ResourceLocation(strings[0]);
        DEFAULT_TEXTURE = new ResourceLocation(strings[2]);
        ARMOR_TEXTURE = new ResourceLocation(strings[1]);
    }
}
