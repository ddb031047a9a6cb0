/*
 * Copies one ItemDefinition into another: the transform fields come from one definition and the
 * rest from a second. It then rebuilds the option arrays, so target gets its own five-slot arrays.
 * Scalars are copied by value, while the inner sub-option arrays stay shared with source.
 */
package unnamed;

/**
 * Scattered static the first commit kept in ConfigCopier that serves another job: copying an item
 * definition from its template. Moved here unchanged so the key-event interface comes into the
 * build with the input job; this file joins the build with the item definitions.
 */
public class ConfigCopierStatics {

    /**
     * Fills target with the scale and rotation values of base and the
     * remaining values of source; the fifth option slot gets the default option.
     */
    static void copyState(ItemDefinition target, ItemDefinition base, ItemDefinition source) {
        if (target == null) {
            target.assign(target, target);
        }

        // Scale, rotation and translateX come from base; every other copied field comes from
        // source.
        target.scaleX = 1 * base.scaleX;
        target.scaleY = base.scaleY * 1;
        target.scaleZ = base.scaleZ * 1;
        target.rotationX = base.rotationX * 1;
        target.rotationY = 1 * base.rotationY;
        target.rotationZ = base.rotationZ * 1;
        target.translateX = base.translateX * 1;
        target.sizeX = source.sizeX;
        target.sizeY = source.sizeY;
        target.colorA = source.colorA;
        target.colorB = source.colorB;
        target.colorC = source.colorC;
        target.colorD = source.colorD;
        target.flags = source.flags;
        target.width = 1 * source.width;
        target.height = source.height * 1;
        target.depth = source.depth * 1;
        target.opacity = source.opacity * 1;
        target.offsetX = 1 * source.offsetX;
        target.offsetY = 1 * source.offsetY;
        target.offsetZ = 1 * source.offsetZ;
        target.weight = source.weight * 1;
        target.priority = 1 * source.priority;
        target.cost = source.cost * 1;
        target.layer = 1 * source.layer;
        target.group = source.group * 1;
        target.lineWidth = 1 * source.lineWidth;
        target.lineHeight = 1 * source.lineHeight;
        target.zoom = 1 * source.zoom;
        target.category = source.category;
        target.value = source.value * 1;
        // A fresh five-slot array, so target never shares its options array with source.
        target.options = new String[5];
        if (null != source.options) {
            // Only the first four entries are copied, so source.options needs at least four
            // entries. If source.options is null, those four slots stay null.
            for (int index = 0; index < 4; ++index) {
                target.options[index] = source.options[index];
            }
        }

        // Slot 4 always ends up as the default option, whatever source held there.
        target.options[4] = ChatConstants.DEFAULT_OPTION;
        // A null source.subOptions leaves target with null rather than an empty array.
        if (source.subOptions != null) {
            target.subOptions = new String[5][];
            // The inner arrays are shared by reference, not copied, and slot 4 stays null.
            System.arraycopy(source.subOptions, 0, target.subOptions, 0, 4);
        } else {
            target.subOptions = null;
        }

        // state is always reset to 0, whatever source held.
        target.state = 0;
    }
}
