/*
 * Builds a label line for a player: name parts, title, and a level tag coloured by the combat gap
 * or plain for a set level. It then offers that line as right-click entries. An armed use-item
 * mode or targeting state adds one entry of its own. Otherwise each filled option slot adds one
 * entry, and its opcode may carry a 2000 push-down bonus. Once the menu holds 400 entries, nothing
 * is added or rewritten.
 */
package unnamed;

/**
 * The player right-click menu builder the first commit kept in ObjectDef. Moved here unchanged so
 * the definition comes into the build with its own job. It stays out of the build: its entry test
 * Entity.isVisibleTo has no meaning the code shows, nothing calls the builder, and nothing fills
 * the players it reads (no player-info decoder, no player options). Its other names for what the
 * NPC builder (SessionTokenDef) has: chatList/size = client.menu/entryCount, addMessage =
 * ModelLoader2.insertMenuItem, PlayerContext.self = ModelLoaderConfig.localPlayer, combat =
 * combatLevel, detailOpen/Close = Strings.levelOpen/Close, optionMode/useItemName = itemSelected/
 * selectedItemName, targeting* and chatFlags = the selected spell's, CHAT_TARGET = useText,
 * CLAN_NAME = attackText, LEVEL_PREFIX = levelPrefix, the DisplayMode constants in capitals.
 */
public class ObjectDefStatics {

	/**
	 * Adds one menu entry per non-null player option for a visible player other than the local
	 * one. It also rewrites the text of the first existing type-23 entry to the same line.
	 */
	static final void addPlayerMenuEntries(Player player, int xPos, int yPos, int tier, int extra, byte mode) {
		// The visibility test runs before the try, so a failure there is not wrapped.
		if (!Entity.isVisibleTo(player, false)) {
			return;
		}

		// Every entry added below passes the same position, tier and height.
		int pHeight = extra;
		int pTier = tier;
		int pY = yPos;
		int pX = xPos;
		Player target = player;
		int guard = -107;
		try {
			// Both ids are compared in stored form; a match with the local player adds nothing.
			if (-872464157 * target.id == -590900607 * client.localId) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
			} else if (1449400177 * client.chatList.size < 400) {
				String line;
				// The level text is coloured only when target.level is 0. Otherwise the alternate
				// prefix shows target.level without colour.
				if (0 == 1274508483 * target.level) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					// Parts 0 and 1 wrap the title, and part 2 follows the level tag, so nameParts
					// needs at least three entries.
					String name = new StringBuilder().append(target.nameParts[0]).append(target.title).append(target.nameParts[1]).toString();
					int combat = target.combat * 38339801;
					// diff is our combat minus theirs, mapped to nine colour bands at 3-level
					// steps. For example, 50 against 62 gives -12, which falls in the first band.
					int diff = PlayerContext.self.combat * 38339801 - combat;
					String levelColor;
					// Bands are tested in this order: below -9, -9 to -7, -6 to -4, -3 to -1,
					// above 9, 7 to 9, 4 to 6, 1 to 3, and 0 last. Our level 60 against 55 gives
					// 5, which picks the 4 to 6 band.
					if (diff < -9) {
						if (guard == 0) {
							return;
						}

						levelColor = ColorTag.toColorTag(16711680, -2112849041);
					} else if (diff < -6) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						levelColor = ColorTag.toColorTag(16723968, -1059368591);
					} else if (diff < -3) {
						if (guard == 0) {
							return;
						}

						levelColor = ColorTag.toColorTag(16740352, -2059748063);
					} else if (diff < 0) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						levelColor = ColorTag.toColorTag(16756736, -1770421959);
					} else if (diff > 9) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						levelColor = ColorTag.toColorTag(65280, -1480453036);
					} else if (diff > 6) {
						levelColor = ColorTag.toColorTag(4259584, -2140343185);
					} else if (diff > 3) {
						levelColor = ColorTag.toColorTag(8453888, -1232784003);
					} else if (diff > 0) {
						levelColor = ColorTag.toColorTag(12648192, -2108778297);
					} else {
						levelColor = ColorTag.toColorTag(16776960, -1950070275);
					}

					// The colour tag comes before the space and open marker, so the level text
					// takes that colour.
					line = new StringBuilder().append(name).append(levelColor).append(" ").append(Strings.detailOpen).append(ChatConstants.LEVEL_PREFIX).append(38339801 * target.combat).append(Strings.detailClose).append(target.nameParts[2]).toString();
				} else {
					// Uses LEVEL_PREFIX_ALT and target.level, with no colour tag and no combat
					// comparison.
					line = new StringBuilder().append(target.nameParts[0]).append(target.title).append(target.nameParts[1]).append(" ").append(Strings.detailOpen).append(ChatConstants.LEVEL_PREFIX_ALT).append(target.level * 1274508483).append(Strings.detailClose).append(target.nameParts[2]).toString();
				}

				// Mode 1 and active targeting each add a single entry in place of the per-slot
				// options. Targeting does so only when bit 8 of chatFlags is set.
				if (1 == client.optionMode * 558423307) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					// Opcode 14, with the selected item's name, the separator and a colour tag for
					// 16777215 in front of the line.
					ModelLoader2.addMessage(ChatConstants.CHAT_TARGET, new StringBuilder().append(client.useItemName).append(" ").append(Strings.targetSeparator).append(" ").append(ColorTag.toColorTag(16777215, -1212920276)).append(line).toString(), 14, pX, pY, pTier, -1, false, pHeight, 338742504);
				} else if (client.targetingActive) {
					// Without bit 8, an active targeting state adds no entry, and the option slots
					// are skipped as well.
					if ((1677013351 * ObjectDefinitionLoader.chatFlags & 8) == 8) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						// Opcode 15, with the targeting action as the option text.
						ModelLoader2.addMessage(client.targetingAction, new StringBuilder().append(client.targetingName).append(" ").append(Strings.targetSeparator).append(" ").append(ColorTag.toColorTag(16777215, -1937832325)).append(line).toString(), 15, pX, pY, pTier, -1, false, pHeight, 1445920896);
					}
				} else {
					// Slots are visited from 7 down to 0, so higher slots are added first.
					for (int slot = 7; slot >= 0; --slot) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						// Empty slots add nothing. A filled slot adds one entry whose opcode is
						// its base opcode plus any bonus.
						if (null != client.playerOptions[slot]) {
							// A bonus of 2000 is added to the slot opcode for entries that are
							// pushed down the menu.
							int bonus = 0;
							rank: {
								// The match ignores case, so the attack-mode rules apply however
								// the option is capitalised.
								boolean isClan = client.playerOptions[slot].equalsIgnoreCase(ChatConstants.CLAN_NAME);
								if (isClan) {
									if (guard == 0) {
										throw new IllegalStateException();
									}

									// In HIDDEN mode the option matching ChatConstants.CLAN_NAME
									// is skipped for this player entirely.
									if (DisplayMode.HIDDEN == client.attackOptionMode) {
										if (guard == 0) {
											throw new IllegalStateException();
										}

										continue;
									}

									// ALWAYS_DEPRIORITIZED gives 2000. DEPRIORITIZED_IF_STRONGER
									// gives 2000 only when the target's combat level is above
									// ours. Other non-hidden modes start at 0.
									if (DisplayMode.ALWAYS_DEPRIORITIZED != client.attackOptionMode) {
										if (guard == 0) {
											throw new IllegalStateException();
										}

										if (client.attackOptionMode == DisplayMode.DEPRIORITIZED_IF_STRONGER) {
											if (guard == 0) {
												throw new IllegalStateException();
											}

											if (target.combat * 38339801 > 38339801 * PlayerContext.self.combat) {
												if (guard == 0) {
													throw new IllegalStateException();
												}

												bonus = 2000;
											}
										}
									} else {
										bonus = 2000;
									}

									// When both players have a non-zero team, the team test
									// overrides the mode result. Same team gives 2000, and a
									// different team gives 0.
									if (0 != -1997583323 * PlayerContext.self.team) {
										if (guard == 0) {
											throw new IllegalStateException();
										}

										if (0 != target.team * -1997583323) {
											if (guard == 0) {
												throw new IllegalStateException();
											}

											// Both on team 3 gives 2000 and stops. Teams 3 and 5
											// give 0 and stop, even under ALWAYS_DEPRIORITIZED.
											if (-1997583323 * target.team == PlayerContext.self.team * -1997583323) {
												if (guard == 0) {
													throw new IllegalStateException();
												}

												bonus = 2000;
												break rank;
											}

											bonus = 0;
											break rank;
										}
									}

									// The friend check is reached only when the team test did not
									// decide.
									if (client.attackOptionMode == DisplayMode.DEPRIORITIZED_FOR_FRIENDS) {
										if (guard == 0) {
											throw new IllegalStateException();
										}

										// A friend raises the bonus to 2000, and a non-friend
										// keeps 0.
										if (Player.isFriend(target, (byte) 11)) {
											if (guard == 0) {
												throw new IllegalStateException();
											}

											bonus = 2000;
										}
									}
								} else if (client.playerOptionDeprioritized[slot]) {
									if (guard == 0) {
										throw new IllegalStateException();
									}

									bonus = 2000;
								}
							}

							// A slot with base opcode 44 and the bonus gives 2044.
							bonus += client.playerOptionOpcodes[slot];
							ModelLoader2.addMessage(client.playerOptions[slot], new StringBuilder().append(ColorTag.toColorTag(16777215, -1446483890)).append(line).toString(), bonus, pX, pY, pTier, -1, false, pHeight, 334729284);
						}
					}
				}

				// Only the first type-23 entry is updated, and the method returns right after.
				for (int k = 0; k < 1449400177 * client.chatList.size; ++k) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					// The scan covers entries added before and during this call.
					if (23 == client.chatList.types[k]) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						// Only the text is replaced; the entry's option, opcode and other fields
						// stay.
						client.chatList.texts[k] = new StringBuilder().append(ColorTag.toColorTag(16777215, -1530113752)).append(line).toString();
						return;
					}
				}

			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with the tag gr.ms.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gr.ms(").append(')').toString());
		}
	}
}
