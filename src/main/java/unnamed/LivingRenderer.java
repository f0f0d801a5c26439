/*
 * Draws a living entity's model in GL: doRender interpolates body and head yaw, moves and orients
 * the matrix, draws the main model, up to four layer passes with an optional two-pass glint, then
 * hurt and colour tints, restores GL state and finally draws the name tag. Subclasses steer it
 * through protected hooks that here default to no layers, no tint colour and a 90-degree death
 * tilt. mainModel comes from the constructor; layerModel is optional and each frame receives the
 * main model's scale, visible and enabled values.
 */
package unnamed;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public abstract class LivingRenderer extends ChunkRenderer
{
    /**
     * Receives exceptions caught around the model-drawing part of doRender, logged with strings[2]
     * as the message.
     */
    private static final Logger LOGGER1;
    /**
     * Bound for every layer whose flags have all four low bits set; built from strings[3], so it
     * must be created after strings is filled.
     */
    private static final ResourceLocation glintTexture;
    protected ModelBase mainModel;
    protected ModelBase layerModel;
    /**
     * Table filled once by the static block: entries 0 and 1 are names compared in applyRotations,
     * 2 is the log message, 3 is the glint texture path.
     */
    private static final String[] strings;

    /**
     * The only initializer for these static fields; the order matters because glintTexture reads
     * strings[3].
     */
    static
    {
        String[] decoded = new String[4];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        strings = decoded;
        LOGGER1 = LogManager.getLogger();
        glintTexture = new ResourceLocation(strings[3]);
    }

    // strings are stored XOR-encoded with a five-step key
    private static String decode(String encoded)
    {
        // Works on a char copy, so the input is untouched; the key depends only on position (i %
        // 5), and XOR is its own inverse, so decoding twice returns the input.
        char[] chars = encoded.toCharArray();
        int i = 0;

        // The length guard lets an input with no chars skip the do-while body.
        if (chars.length > 0) do
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 27;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        while (i < chars.length);

        // Interning gives one shared instance per distinct result; callers still compare with
        // equals.
        return new String(chars).intern();
    }

    /**
     * shadowSize is inherited; layerModel stays null until setLayerModel is called, and doRender
     * checks for that before copying pose fields.
     */
    public LivingRenderer(ModelBase model, float shadowSize)
    {
        this.mainModel = model;
        this.shadowSize = shadowSize;
    }

    public void setLayerModel(ModelBase model)
    {
        this.layerModel = model;
    }

    /**
     * Wraps the change into [-180, 180) before interpolating, so the model turns the short way.
     * Example: prev 170, current -170 gives delta -340, raised to 20; at partialTicks 0.5 the
     * result is 180, not 0.
     */
    private float interpolateRotation(float prevRotation, float rotation, float partialTicks)
    {
        float delta;

        // The empty-bodied loop adds 360 until delta is at least -180; the while below then brings
        // it under 180.
        for (delta = rotation - prevRotation; delta < -180.0F; delta += 360.0F)
        {
            ;
        }

        while (delta >= 180.0F)
        {
            delta -= 360.0F;
        }

        return prevRotation + partialTicks * delta;
    }


    /**
     * GL state is changed in a fixed order and undone at the end; the outer try logs instead of
     * rethrowing, so the texture, cull-face and matrix restores and the name tag still run after a
     * drawing error.
     */
    public void doRender(LivingEntity entity, double dx, double dy, double dz, float entityYaw, float partialTicks)
    {
        // Posts an EntityHolder on Client2.INSTANCE.world before any GL change; an EntityHolder2
        // is posted after the name tag.
        Client2.INSTANCE.world.post(new EntityHolder(entity));
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);
        // The model's scale field carries swing progress, not size; layerModel gets the same value
        // so both animate alike.
        this.mainModel.scale = this.getSwingProgress(entity, partialTicks);

        if (this.layerModel != null)
        {
            this.layerModel.scale = this.mainModel.scale;
        }

        try
        {
            // visible carries isRiding and enabled carries isChild; both are mirrored onto
            // layerModel so the layers pose the same.
            this.mainModel.visible = entity.isRiding();

            if (this.layerModel != null)
            {
                this.layerModel.visible = this.mainModel.visible;
            }
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            this.mainModel.enabled = entity.isChild();

            if (this.layerModel != null)
            {
                this.layerModel.enabled = this.mainModel.enabled;
            }
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            float bodyYaw = this.interpolateRotation(entity.prevRenderBodyYaw, entity.renderBodyYaw, partialTicks);
            float headYaw = this.interpolateRotation(entity.prevRenderYawHead, entity.renderYawHead, partialTicks);

            try
            {
                // while riding, keep the body within 85 degrees of the head
                if (entity.isRiding() && entity.ridingEntity instanceof LivingEntity)
                {
                    LivingEntity mount = (LivingEntity)entity.ridingEntity;
                    float mountYaw = this.interpolateRotation(mount.prevRenderBodyYaw, mount.renderBodyYaw, partialTicks);
                    // Example: head 100, mount 0 gives diff 100, clamped to 85, so body = 15;
                    // since 85 squared exceeds 2500 (|diff| over 50), 17 is added, giving 32.
                    float yawDiff = MathHelper.wrapDegrees(headYaw - mountYaw);



                    if (yawDiff < -85.0F)
                    {
                        yawDiff = -85.0F;
                    }

                    if (yawDiff >= 85.0F)
                    {
                        yawDiff = 85.0F;
                    }

                    bodyYaw = headYaw - yawDiff;

                    if (yawDiff * yawDiff > 2500.0F)
                    {
                        bodyYaw += yawDiff * 0.2F;
                    }
                }
            }
            catch (Exception e)
            {
                throw e;
            }

            // Pitch is interpolated linearly, without the wrap used for yaw.
            float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            // Order matters: move to the entity, rotate by body yaw (and death tilt), then flip
            // and scale into model space.
            this.translateToEntity(entity, dx, dy, dz);
            float ticks = this.getTickCount(entity, partialTicks);
            this.applyRotations(entity, ticks, bodyYaw, partialTicks);
            // One sixteenth of a unit per model pixel, passed to every model draw below.
            float scale = 0.0625F;
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            // Flipping X and Y puts the model in its own axes; preRenderModel runs in that flipped
            // space.
            GL11.glScalef(-1.0F, -1.0F, 1.0F);
            this.preRenderModel(entity, partialTicks);
            // -24 * 0.0625 - 0.0078125 = -1.5078125; because Y is negated, this moves the model up
            // by that many units.
            GL11.glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
            float limbSwingAmount = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
            // Backs the swing phase off by the part of this tick's swing not yet reached; children
            // swing three times as fast, and amount is capped at 1.
            float limbSwing = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);

            if (entity.isChild())
            {
                limbSwing *= 3.0F;
            }

            if (limbSwingAmount > 1.0F)
            {
                limbSwingAmount = 1.0F;
            }

            GL11.glEnable(GL11.GL_ALPHA_TEST);
            // renderModel binds the entity texture and picks plain, translucent or mirrored
            // drawing by invisibility.
            this.mainModel.renderTextured(entity, limbSwing, limbSwingAmount, partialTicks);
            this.renderModel(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);

            // Four layer slots; getLayerFlags decides each. Values at or below 0 skip the slot,
            // and the default -1 skips all. Bits 4-7 equal to 1 (value 16) trigger onLayerRender
            // and a second draw; low bits equal to 15 add the glint. Example: 31 gives 31 & 240 =
            // 16 and 31 & 15 = 15, so both happen.
            for (int i = 0; i < 4; ++i)
            {
                int flags;

                try
                {
                    flags = this.getLayerFlags(entity, i, partialTicks);

                    if (flags <= 0)
                    {
                        continue;
                    }

                    this.layerModel.renderTextured(entity, limbSwing, limbSwingAmount, partialTicks);
                    this.layerModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);

                    if ((flags & 240) == 16)
                    {
                        this.onLayerRender(entity, i, partialTicks);
                        this.layerModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);
                    }
                }
                catch (Exception e)
                {
                    throw e;
                }

                // scrolling glint overlay drawn in two passes
                if ((flags & 15) == 15)
                {
                    float glintTime = entity.ticksExisted + partialTicks;
                    this.bindTexture(glintTexture);
                    GL11.glEnable(GL11.GL_BLEND);
                    float glintBrightness = 0.5F;
                    GL11.glColor4f(glintBrightness, glintBrightness, glintBrightness, 1.0F);
                    // Depth test EQUAL with depth writes off keeps the glint on pixels the layer
                    // just drew without changing depth.
                    GL11.glDepthFunc(GL11.GL_EQUAL);
                    GL11.glDepthMask(false);

                    for (int k = 0; k < 2; ++k)
                    {
                        try
                        {
                            GL11.glDisable(GL11.GL_LIGHTING);
                        }
                        catch (Exception e)
                        {
                            throw e;
                        }

                        float colorScale = 0.76F;
                        GL11.glColor4f(0.5F * colorScale, 0.25F * colorScale, 0.8F * colorScale, 1.0F);
                        // Additive blending: texture colour is added on top of what is already
                        // drawn.
                        GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
                        GL11.glMatrixMode(GL11.GL_TEXTURE);
                        GL11.glLoadIdentity();
                        // Each pass scrolls at its own speed and angle: at glintTime 100, pass 0
                        // offsets by 2 at +30 degrees and pass 1 by 8 at -30 degrees.
                        float offset = glintTime * (0.001F + (float)k * 0.003F) * 20.0F;
                        float texScale = 0.33333334F;
                        GL11.glScalef(texScale, texScale, texScale);
                        GL11.glRotatef(30.0F - (float)k * 60.0F, 0.0F, 0.0F, 1.0F);
                        GL11.glTranslatef(0.0F, offset, 0.0F);
                        GL11.glMatrixMode(GL11.GL_MODELVIEW);
                        this.layerModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);
                    }

                    // Resets colour, the texture matrix and depth/blend/lighting to the values the
                    // rest of doRender expects.
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glMatrixMode(GL11.GL_TEXTURE);
                    GL11.glDepthMask(true);
                    GL11.glLoadIdentity();
                    GL11.glMatrixMode(GL11.GL_MODELVIEW);
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glDepthFunc(GL11.GL_LEQUAL);
                }

                GL11.glDisable(GL11.GL_BLEND);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
            }

            GL11.glDepthMask(true);
            // Hook with an empty default, called after the layers and before the tints.
            this.preRenderCallback(entity, partialTicks);
            float brightness = entity.getBrightness(partialTicks);
            // ARGB value; a nonzero alpha byte turns the colour tint on. The default 0 disables
            // it.
            int overlayColor = this.getOverlayColor(entity, brightness, partialTicks);
            boolean hasOverlay = (overlayColor >> 24 & 255) > 0;
            boolean isHurt = entity.hurtTime > 0 || entity.deathTime > 0;

            try
            {
                // Texturing on secondTextureUnit is switched off for the untextured tints and
                // switched back on after the outer try, with the active unit restored each time.
                MultiTexture.setActiveTexture(MultiTexture.secondTextureUnit);
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                MultiTexture.setActiveTexture(MultiTexture.activeTextureUnit);

                if (hasOverlay || isHurt)
                {
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    GL11.glDisable(GL11.GL_ALPHA_TEST);
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                    // EQUAL depth test confines the tints to pixels the model already covers.
                    GL11.glDepthFunc(GL11.GL_EQUAL);

                    try
                    {
                        // red tint while hurt or dying
                        if (entity.hurtTime > 0 || entity.deathTime > 0)
                        {
                            // Hurt and dying entities get a 40%-alpha red tint whose red part
                            // follows brightness, applied to the main model and each layer.
                            GL11.glColor4f(brightness, 0.0F, 0.0F, 0.4F);
                            this.mainModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);

                            for (int l = 0; l < 4; ++l)
                            {
                                // getLayerIndex returns getLayerFlags, so a layer is tinted when
                                // its flags are 0 or more, unlike the above-0 test in the layer
                                // loop.
                                if (this.getLayerIndex(entity, l, partialTicks) >= 0)
                                {
                                    GL11.glColor4f(brightness, 0.0F, 0.0F, 0.4F);
                                    this.layerModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);
                                }
                            }
                        }

                        if ((overlayColor >> 24 & 255) > 0)
                        {
                            // Unpacks ARGB bytes: 0x80FF0000 gives red 1, green 0, blue 0 and
                            // alpha 128/255, about 0.5.
                            float red = (float)(overlayColor >> 16 & 255) / 255.0F;
                            float green = (float)(overlayColor >> 8 & 255) / 255.0F;
                            float blue = (float)(overlayColor & 255) / 255.0F;
                            float alpha = (float)(overlayColor >> 24 & 255) / 255.0F;
                            GL11.glColor4f(red, green, blue, alpha);
                            this.mainModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);

                            for (int i1 = 0; i1 < 4; ++i1)
                            {
                                if (this.getLayerIndex(entity, i1, partialTicks) >= 0)
                                {
                                    GL11.glColor4f(red, green, blue, alpha);
                                    this.layerModel.renderAt(entity, limbSwing, limbSwingAmount, ticks, headYaw - bodyYaw, pitch, scale);
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        throw e;
                    }

                    GL11.glDepthFunc(GL11.GL_LEQUAL);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }
            }
            catch (Exception e)
            {
                throw e;
            }

            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        }
        catch (Exception e)
        {
            // Swallows the exception after logging so GL state below is still restored.
            LOGGER1.error(strings[2], e);
        }

        MultiTexture.setActiveTexture(MultiTexture.secondTextureUnit);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        MultiTexture.setActiveTexture(MultiTexture.activeTextureUnit);
        GL11.glEnable(GL11.GL_CULL_FACE);
        // Pops the matrix pushed at the start of doRender.
        GL11.glPopMatrix();

        // Drawn after the pop, so the label positions itself from dx, dy, dz on its own.
        this.renderNameTag(entity, dx, dy, dz);
        // Second event, posted once all drawing for this entity is done.
        Client2.INSTANCE.world.post(new EntityHolder2(entity));
    }

    /**
     * Visible entities draw normally; invisible ones that are not invisible to the player from
     * getInstance() draw at 15% alpha with depth writes off; others go through renderMirrored.
     */
    protected void renderModel(LivingEntity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        this.bindEntityTexture((Entity)entity);

        if(!entity.isInvisible())
        {
            this.mainModel.renderAt(entity, f, f1, f2, f3, f4, f5);
        }
        else if(!entity.isInvisibleToPlayer(Minecraft.getInstance().player))
        {
            GL11.glPushMatrix();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.15F);
            GL11.glDepthMask(false);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Lowers the alpha cutoff so 0.15-alpha fragments pass, then sets it to 0.1.
            GL11.glAlphaFunc(GL11.GL_GREATER, 1.0F / 255F);
            this.mainModel.renderAt(entity, f, f1, f2, f3, f4, f5);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
            GL11.glPopMatrix();
            GL11.glDepthMask(true);
        }
        else
        {
            this.mainModel.renderMirrored(f, f1, f2, f3, f4, f5, entity);
        }
    }

    protected void translateToEntity(LivingEntity entity, double dx, double dy, double dz)
    {
        GL11.glTranslatef((float)dx, (float)dy, (float)dz);
    }

    /**
     * Rotates by 180 - bodyYaw about Y; dying entities also tilt about Z, otherwise listed names
     * flip.
     */
    protected void applyRotations(LivingEntity entity, float ticks, float bodyYaw, float partialTicks)
    {
        GL11.glRotatef(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
        if (entity.deathTime > 0)
        {
            // Tilt = sqrt((deathTime + partialTicks - 1) / 20 * 1.6), capped at 1, times
            // getMaxSwingAngle. Example: deathTime 5 gives sqrt(0.32), about 0.566, so about 51
            // degrees at the default 90; the cap is reached once deathTime + partialTicks is at
            // least 13.5.
            float deathAngle = ((float)entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
            deathAngle = MathHelper.sqrt(deathAngle);

            if (deathAngle > 1.0F)
            {
                deathAngle = 1.0F;
            }

            GL11.glRotatef(deathAngle * this.getMaxSwingAngle(entity), 0.0F, 0.0F, 1.0F);
        }
        else
        {
            String s = ChatColor.func_110646_a(entity.getName());

            // certain names render the entity upside down
            if ((s.equals(strings[0]) || s.equals(strings[1])) && (!(entity instanceof Player2) || !((Player2)entity).getHideCape()))
            {
                // Lifts by height plus 0.1 before the 180-degree Z roll, so the flipped model
                // stays at the same height instead of below its origin.
                GL11.glTranslatef(0.0F, entity.height + 0.1F, 0.0F);
                GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
            }
        }
    }

    protected float getSwingProgress(LivingEntity entity, float partialTicks)
    {
        return entity.getSwingProgress(partialTicks);
    }

    /**
     * Default tick value passed to the model is age plus the partial tick.
     */
    protected float getTickCount(LivingEntity entity, float partialTicks)
    {
        return entity.ticksExisted + partialTicks;
    }

    protected void preRenderCallback(LivingEntity entity, float partialTicks)
    {
    }

    /**
     * Draws one arrow per stuck arrow at random points on random boxes of the main model. The
     * Random is seeded with the entity id, so the layout is the same every frame.
     */
    protected void renderInnerItems(LivingEntity entity, float partialTicks)
    {
        int arrowCount = entity.getArrowCount();

        if (arrowCount > 0)
        {
            Monster2 arrow = new Monster2(entity.world, entity.posX, entity.posY, entity.posZ);
            Random random = new Random(entity.getEntityId());
            RenderHelper.disableStandardItemLighting();

            for (int i = 0; i < arrowCount; ++i)
            {
                GL11.glPushMatrix();
                ModelPart part = this.mainModel.pickRandom(random);
                // part.postRender applies that part's transform, so the offset below is relative
                // to the chosen box's part.
                ModelBox box = (ModelBox)part.boxes.get(random.nextInt(part.boxes.size()));
                part.postRender(0.0625F);
                float dirX = random.nextFloat();
                float dirY = random.nextFloat();
                float dirZ = random.nextFloat();
                // Picks a point inside the box as min + (max - min) * t, divided by 16 to turn
                // pixels into units.
                float posX = (box.minX + (box.maxX - box.minX) * dirX) / 16.0F;
                float posY = (box.minY + (box.maxY - box.minY) * dirY) / 16.0F;
                float posZ = (box.minZ + (box.maxZ - box.minZ) * dirZ) / 16.0F;
                GL11.glTranslatef(posX, posY, posZ);
                // Maps each t from [0, 1) to [-1, 1) and negates it, so the arrow faces away from
                // the side of the box centre where the point lies; t = 0.75 gives -0.5.
                dirX = dirX * 2.0F - 1.0F;
                dirY = dirY * 2.0F - 1.0F;
                dirZ = dirZ * 2.0F - 1.0F;
                dirX *= -1.0F;
                dirY *= -1.0F;
                dirZ *= -1.0F;
                float horizontal = MathHelper.sqrt(dirX * dirX + dirZ * dirZ);
                // Yaw comes from atan2(x, z) and pitch from atan2(y, horizontal length), both in
                // degrees; prev values are set equal so no interpolation occurs.
                arrow.prevRotationYaw = arrow.rotationYaw = (float)(Math.atan2(dirX, dirZ) * 180.0D / Math.PI);
                arrow.prevRotationPitch = arrow.rotationPitch = (float)(Math.atan2(dirY, horizontal) * 180.0D / Math.PI);
                renderManager.renderEntity(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
                GL11.glPopMatrix();
            }

            RenderHelper.enableStandardItemLighting();
        }
    }

    protected int getLayerIndex(LivingEntity entity, int layerIndex, float partialTicks)
    {
        return this.getLayerFlags(entity, layerIndex, partialTicks);
    }

    /**
     * Default -1 marks every slot empty, so the base class draws no layers.
     */
    protected int getLayerFlags(LivingEntity entity, int layerIndex, float partialTicks)
    {
        return -1;
    }

    protected void onLayerRender(LivingEntity entity, int layerIndex, float partialTicks)
    {
    }

    protected float getMaxSwingAngle(LivingEntity entity)
    {
        return 90.0F;
    }

    /**
     * Returning 0 means alpha 0, so no colour tint.
     */
    protected int getOverlayColor(LivingEntity entity, float brightness, float partialTicks)
    {
        return 0;
    }

    protected void preRenderModel(LivingEntity entity, float partialTicks)
    {
    }

    /**
     * Shown only within a range measured as squared distance to renderManager.player: 64, or 32
     * when sneaking, and 128 whenever nameTags is enabled. Example: sneaking at 40 blocks gives
     * 1600, not under 1024, so no tag unless nameTags is on.
     */
    protected void renderNameTag(LivingEntity entity, double dx, double dy, double dz)
    {
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);

        if (this.canRenderName(entity))
        {
            float f = 1.6F;
            // Label scale: 1.6 / 60, about 0.0267 units per font pixel.
            float f1 = 0.016666668F * f;
            double d = entity.getDistanceSqToEntity((Entity)this.renderManager.player);
            float f2 = entity.isSneaking() ? 32 : 64;

            if(Client2.INSTANCE.renderer.nameTags.isEnabled())
            {
                f2 = 128;
            }

            if (d < (double)(f2 * f2))
            {
                String s = entity.getDisplayName();

                // Sneaking with nameTags off draws its own label: a 25%-black backing quad and
                // text, with depth writes off for the quad; otherwise renderLabel is used.
                if (entity.isSneaking() && !Client2.INSTANCE.renderer.nameTags.isEnabled())
                {
                    BaseTextRenderer fr = this.getFontRenderer();

                    GL11.glPushMatrix();
                    GL11.glTranslatef((float)dx + 0.0F, (float)dy + entity.height + 0.5F, (float)dz);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(-this.renderManager.viewer.yaw, 0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(this.renderManager.viewer.pitch, 1.0F, 0.0F, 0.0F);
                    GL11.glScalef(-f1, -f1, f1);
                    GL11.glDisable(GL11.GL_LIGHTING);
                    // Dividing by f1 cancels the scale, giving a 0.25-unit shift, downward because
                    // of the negative Y scale.
                    GL11.glTranslatef(0.0F, 0.25F / f1, 0.0F);
                    GL11.glDepthMask(false);
                    GL11.glEnable(GL11.GL_BLEND);
                    MultiTexture.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                    Tessellator tessellator = Tessellator.instance;
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.beginQuads();
                    // Half the text width; the quad spans one pixel beyond it on each side and
                    // from -1 to 8 vertically.
                    int i = fr.getStringWidth(s) / 2;
                    tessellator.setColor(0.0F, 0.0F, 0.0F, 0.25F);
                    tessellator.emitVertex((double)(-i - 1), -1.0D, 0.0D);
                    tessellator.emitVertex((double)(-i - 1), 8.0D, 0.0D);
                    tessellator.emitVertex((double)(i + 1), 8.0D, 0.0D);
                    tessellator.emitVertex((double)(i + 1), -1.0D, 0.0D);
                    tessellator.flush();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                    GL11.glDepthMask(true);
                    fr.drawString(s, -fr.getStringWidth(s) / 2, 0, 553648127);
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glPopMatrix();
                }
                else
                {
                    this.renderLabel(entity, dx, dy, dz, s, f1, d);
                }
            }
        }
    }

    protected boolean canRenderName(LivingEntity entity)
    {
        // Needs the GUI on, an entity other than renderManager.player, not invisible to the player
        // from getInstance(), and no rider.
        return Minecraft.isGuiEnabled() && entity != this.renderManager.player && !entity.isInvisibleToPlayer(Minecraft.getInstance().player) && entity.riddenByEntity == null;
    }

    protected void renderLabel(LivingEntity entity, double dx, double dy, double dz, String tag, float scale, double distance)
    {
        // Sleeping entities get their label 1.5 units lower; both paths use a range of 64.
        if (entity.isPlayerSleeping())
        {
            this.renderLivingLabel(entity, tag, dx, dy - 1.5D, dz, 64);
        }
        else
        {
            this.renderLivingLabel(entity, tag, dx, dy, dz, 64);
        }
    }

    @Override
    public void doRender(Entity entity, double dx, double dy, double dz, float entityYaw, float partialTicks)
    {
        // Routes generic entities to the living overload; a non-LivingEntity throws
        // ClassCastException on the cast.
        this.doRender((LivingEntity)entity, dx, dy, dz, entityYaw, partialTicks);
    }
}
