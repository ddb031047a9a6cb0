package unnamed;

/**
 * Scattered statics the first commit kept in NativeByteBuffer that serve other jobs: the
 * component script ops 1200-1212 and the display name. Moved here unchanged so the byte store
 * comes into the build with the cache job. They stay here: nothing calls them; the ops need the
 * interface component's model and item fields, its player model, the player/NPC holder components
 * and a component lookup by id, none of which the component (Actor) on main has or any drawing
 * reads, and DisplayName is named in no other file.
 */
public class NativeByteBufferStatics {

    /**
     * Returns 1 when the opcode is handled and 2 for any other. At 2000 and above the actor is
     * looked up from the int stack and the opcode is shifted down by 1000, so 2201 runs as 1201.
     * Below 2000, state picks the current player holder or the current NPC holder.
     */
    static int executeOp(int opcode, ScriptContext context, boolean state, int token) {
        try {
            Actor actor;
            if (opcode >= 2000) {
                if (token != 921858925) throw new IllegalStateException();
                opcode -= 1000;
                actor = ResourceStore.lookup(Constants.activeId, ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], -415091714);
            } else {
                actor = state ? PlayerHolder.current : NpcHolder.current;
            }

            Invalidation.invalidate(actor, 318511139);
            if (opcode != 1200 && opcode != 1205) {
                if (token != 921858925) throw new IllegalStateException();
                if (1212 != opcode) {
                    int value;
                    if (opcode == 1201) {
                        if (token != 921858925) throw new IllegalStateException();
                        actor.modelType = 963124298;
                        actor.modelId = 492364849 * ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        return 1;
                    } else if (1202 == opcode) {
                        if (token != 921858925) throw new IllegalStateException();
                        actor.modelType = 1444686447;
                        actor.modelId = 492364849 * ModelLoaderConfig.localPlayer.appearance.getId((byte)-20);
                        return 1;
                    } else if (opcode == 1207) {
                        if (token != 921858925) throw new IllegalStateException();
                        value = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        // Only a stack value of exactly 1 counts as true.
                        boolean flag1 = value == 1;
                        actor.setPlayerModel(ModelLoaderConfig.localPlayer.appearance, flag1, 1966652423);
                        return 1;
                    } else if (1208 == opcode) {
                        if (token != 921858925) throw new IllegalStateException();
                        value = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        // Opcodes 1208 to 1210 throw, wrapped below, when the actor has no
                        // playerModel.
                        if (actor.playerModel == null) {
                            if (token != 921858925) throw new IllegalStateException();
                            throw new RuntimeException("");
                        } else {
                            actor.playerModel.apply(value, (byte)51);
                            return 1;
                        }
                    } else if (opcode == 1209) {
                        if (token != 921858925) throw new IllegalStateException();
                        Mode.counter -= -275836334;
                        // Reads two consecutive stack slots, value then second.
                        value = ScriptStack.intStack[957031193 * Mode.counter];
                        int second = ScriptStack.intStack[1 + 957031193 * Mode.counter];
                        if (null == actor.playerModel) {
                            if (token != 921858925) throw new IllegalStateException();
                            throw new RuntimeException("");
                        } else {
                            actor.playerModel.setPart(value, second, -1522679985);
                            return 1;
                        }
                    } else if (1210 == opcode) {
                        value = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        if (actor.playerModel == null) {
                            if (token != 921858925) throw new IllegalStateException();
                            throw new RuntimeException("");
                        } else {
                            actor.playerModel.setBodyValue(1867769567 * ModelLoaderConfig.localPlayer.appearance.bodyType, value, 1194334254);
                            return 1;
                        }
                    } else {
                        return 2;
                    }
                }
            }

            // 1200, 1205 and 1212 show an item on the actor
            Mode.counter -= -275836334;
            int itemId = ScriptStack.intStack[957031193 * Mode.counter];
            int itemCount = ScriptStack.intStack[Mode.counter * 957031193 + 1];
            actor.itemId = itemId * -1501382445;
            actor.itemCount = itemCount * 1122807523;
            // Orientation and zoom come from the item's definition.
            ItemDefinition items = DefinitionLoader.load(itemId, 588608285);
            actor.rotationX = 632475737 * items.rotationX;
            actor.rotationY = 1474130013 * items.rotationY;
            actor.rotationZ = -606742029 * items.rotationZ;
            actor.offsetX = items.offsetX * 1576428799;
            actor.offsetY = -414340981 * items.offsetY;
            actor.zoom = 292275537 * items.zoom;
            // 1205 always gets one quantity mode, 1212 or a stackable item another, and everything
            // else a third.
            if (opcode == 1205) {
                if (token != 921858925) throw new IllegalStateException();
                actor.quantityMode = 0;
            } else {
                int flag1 = token == 921858925 && 1212 == opcode ? 1 : 0;
                int flag2 = items.stackable * 1207474331 == 1 ? 1 : 0;
                if ((flag1 | flag2) != 0) {
                    if (token != 921858925) throw new IllegalStateException();
                    actor.quantityMode = 752527657;
                } else {
                    actor.quantityMode = 1505055314;
                }
            }

            // The positive checks keep the divisor nonzero. Width takes priority over height, and
            // when both are zero the item zoom is left as is.
            if (-371282817 * actor.width > 0) {
                if (token != 921858925) throw new IllegalStateException();
                actor.zoom = actor.zoom * -1612555872 / (-371282817 * actor.width) * 1940597253;
            } else if (1684881519 * actor.height > 0) {
                if (token != 921858925) throw new IllegalStateException();
                actor.zoom = actor.zoom * -1612555872 / (actor.height * 1684881519) * 1940597253;
            }

            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ou.av(" + ')');
        }
    }

    static void setDisplayName(int value, String name, int token) {
        try {
            DisplayName.text = name;
            DisplayName.value = 1192533667 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ou.bw(" + ')');
        }

    }
}
