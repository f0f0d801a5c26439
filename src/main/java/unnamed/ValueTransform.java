/*
 * Maps an item stack to a result stack in a given context; IDENTITY returns its input stack
 * unchanged.
 */
package unnamed;

public interface ValueTransform {
    ValueTransform IDENTITY = new ValueTransform() {
        @Override
        public ItemStack2 transform(Context context, ItemStack2 stack) {
            return stack;
        }
    };

    ItemStack2 transform(Context context, ItemStack2 stack);
}
