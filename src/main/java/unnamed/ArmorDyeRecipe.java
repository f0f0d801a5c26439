/*
 * Recipe that dyes exactly one piece of cloth armour with one or more dyes taken from a crafting
 * inventory. matches only checks the slot contents, while assemble repeats the same checks and
 * averages the colours into a copy of the armour, so both methods must agree on what is accepted.
 */
package unnamed;

import java.util.ArrayList;

public class ArmorDyeRecipe implements Recipe {

	@Override
	public boolean matches(Inventory3 inventory, World world) {
		ItemStack2 itemstack = null;
		// Holds the dye stacks only so the final check can require at least one dye.
		ArrayList arraylist = new ArrayList();

		for (int i = 0; i < inventory.getSize(); ++i) {
			ItemStack2 itemstack1 = inventory.getStackInSlot(i);

			if (itemstack1 != null) {
				if (itemstack1.getType() instanceof ArmorItem2) {
					ArmorItem2 itemarmor = (ArmorItem2) itemstack1.getType();

					// Any non-cloth armour, or a second armour piece, rejects the whole grid.
					if (itemarmor.getMaterialType() != ArmorItem2.MaterialType.CLOTH || itemstack != null) {
						return false;
					}

					itemstack = itemstack1;
				}
				else {
					if (itemstack1.getType() != Items.DYE) {
						return false;
					}

					arraylist.add(itemstack1);
				}
			}
		}

		// Empty slots are skipped, so an empty grid or a grid without dye fails here.
		return itemstack != null && !arraylist.isEmpty();
	}

	@Override
	public ItemStack2 assemble(Inventory3 inventory) {
		ItemStack2 itemstack = null;
		// i sums the red, green and blue channels, j sums each contribution's brightest channel,
		// and k counts the contributions.
		int[] i = new int[3];
		int j = 0;
		int k = 0;
		ArmorItem2 itemarmor = null;

		for (int l = 0; l < inventory.getSize(); ++l) {
			ItemStack2 itemstack1 = inventory.getStackInSlot(l);

			if (itemstack1 != null) {
				if (itemstack1.getType() instanceof ArmorItem2) {
					itemarmor = (ArmorItem2) itemstack1.getType();

					if (itemarmor.getMaterialType() != ArmorItem2.MaterialType.CLOTH || itemstack != null) {
						return null;
					}

					itemstack = itemstack1.copy();
					// The result is always a single item, whatever the input stack size.
					itemstack.stackSize = 1;

					// An armour piece that already has a colour counts as one more colour, so
					// redyeing blends with the old colour.
					if (itemarmor.hasColor(itemstack1)) {
						int i1 = itemarmor.getColor(itemstack);
						float f = (i1 >> 16 & 255) / 255.0F;
						float f1 = (i1 >> 8 & 255) / 255.0F;
						float f2 = (i1 & 255) / 255.0F;
						j = (int) (j + Math.max(f, Math.max(f1, f2)) * 255.0F);
						i[0] = (int) (i[0] + f * 255.0F);
						i[1] = (int) (i[1] + f1 * 255.0F);
						i[2] = (int) (i[2] + f2 * 255.0F);
						++k;
					}
				}
				else {
					if (itemstack1.getType() != Items.DYE) {
						return null;
					}

					// The damage value, after invertMetaBits, indexes the table of float RGB
					// triples in the range 0 to 1.
					float[] afloat = DyeColors.colors[DyeUtil.invertMetaBits(itemstack1.getDamageValue())];
					int j1 = (int) (afloat[0] * 255.0F);
					int k1 = (int) (afloat[1] * 255.0F);
					int l1 = (int) (afloat[2] * 255.0F);
					j += Math.max(j1, Math.max(k1, l1));
					i[0] += j1;
					i[1] += k1;
					i[2] += l1;
					++k;
				}
			}
		}

		if (itemarmor == null) {
			return null;
		}
		else {
			// average colour, rescaled so its brightest channel matches the average brightness
			int i2 = i[0] / k;
			int j2 = i[1] / k;
			int k2 = i[2] / k;
			float f3 = (float) j / k;
			float f4 = Math.max(i2, Math.max(j2, k2));
			i2 = (int) (i2 * f3 / f4);
			j2 = (int) (j2 * f3 / f4);
			k2 = (int) (k2 * f3 / f4);
			// Packs the channels as 0xRRGGBB.
			int l2 = (i2 << 8) + j2;
			l2 = (l2 << 8) + k2;
			itemarmor.setColor(itemstack, l2);
			return itemstack;
		}
	}

	@Override
	public int getRecipeSize() {
		// Reports a fixed size of 10, whatever the grid holds.
		return 10;
	}

	@Override
	public ItemStack2 getRecipeOutput() {
		// There is no fixed output, because the result is built per grid in assemble.
		return null;
	}

}
