/*
 * Caches small definitions read from group 5 of an archive, each carrying only a flags value. It
 * also holds two static helpers: one updates a text layout's selection, and one builds right-click
 * menu entries for an NPC. A cache miss in getById or getByIdCached reads the file, lets readField
 * store opcode 2's unsigned short until a zero opcode, and puts the result in a 64-entry LRU cache
 * keyed by id. setLoader or setArchive must run before any miss. The menu helper reads client-wide
 * selection state and adds entries through ModelLoader2.insertMenuItem in a fixed order.
 */
package unnamed;

public class SessionTokenDef extends CacheDefinition {
	static final int MAX_ID = 36;
	static LruCache cache = new LruCache(64);
	/**
	 * Holds the scaled value of opcode 2 and stays 0 when the opcode is absent.
	 */
	public int flags;
	static Archive loader;
	static int counter;
	static final String SESSION_TOKENS_PATH = "game-session/v1/tokens";

	SessionTokenDef() {
		flags = 0;
	}

	void readEntries(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1928483839);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 824676455);
		}
	}

	public static SessionTokenDef getById(int id) {
		SessionTokenDef def = (SessionTokenDef)cache.get(id);
		if (null != def) {
			return def;
		} else {
			// Missing data still yields a definition with flags 0, and that definition is cached
			// as well.
			byte[] data = Archive.getFile(loader, 5, id, (byte) 12);
			def = new SessionTokenDef();
			if (null != data) {
				def.readAll(new ByteBuffer2(data), 1894335676);
			}

			LruCache.put(cache, def, id);
			return def;
		}
	}

	public static void setLoader(Archive archive) {
		loader = archive;
	}

	public static void setArchive(Archive archive) {
		loader = archive;
	}

	void readAll(ByteBuffer2 buffer, int check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByteChecked(-1938343586);

				if (0 == opcode) {
					if (check <= 1830353809) {
						throw new IllegalStateException();
					}

					break;
				}

				this.readField(buffer, opcode, 1447722129);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gz.at(" + ')');
		}
	}

	public static SessionTokenDef getByIdCached(int id) {
		SessionTokenDef def = (SessionTokenDef)cache.get(id);
		if (null != def) {
			return def;
		} else {
			byte[] data = Archive.getFile(loader, 5, id, (byte) 12);
			def = new SessionTokenDef();
			if (null != data) {
				def.readAll(new ByteBuffer2(data), 1903732557);
			}

			LruCache.put(cache, def, id);
			return def;
		}
	}

	void readRest(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-2048858835);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 2135029374);
		}
	}

	void readLoop(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1950182135);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 1357398008);
		}
	}

	void readField(ByteBuffer2 buffer, int opcode, int check) {
		try {
			if (opcode == 2) {
				if (check <= 798836677) {
					throw new IllegalStateException();
				}

				// Reads an unsigned short and stores it scaled.
				flags = ByteBuffer2.readShortUnsignedStatic(buffer, -1805706580) * 1119125223;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gz.ae(" + ')');
		}
	}

	void readTail(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1856621763);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 1397804245);
		}
	}

	public static void clearCache() {
		LruCache.clear(cache);
	}

	public static boolean setSelectionChecked(TextLayout layout, int selectionStart, int selectionEnd) {
		// The stored bounds are multiplied back before comparing, so relayout runs only when
		// either bound actually changed; the method returns true in both cases.
		if (selectionStart != 541697909 * layout.selectionStart || -386880399 * layout.selectionEnd != selectionEnd) {
			layout.selectionStart = 149074141 * selectionStart;
			layout.selectionEnd = -296905583 * selectionEnd;
			TextLayout.relayout(layout, 1179990043);
		}

		return true;
	}

	public static void clearCacheAll() {
		LruCache.clear(cache);
	}

	// Adds the menu entries for an NPC
	static final void addPlayerMenuEntries(ClientNpc npc, int index, int menuArg, int x, int y, int optionCount) {
		// NPCs without a composition get no entries.
		if (!npc.hasComposition(0)) {
			return;
		}
		int savedY = y;
		int savedX = x;
		int savedArg = menuArg;
		int savedIndex = index;
		ClientNpc target = npc;
		int check = -1080346208;

		String baseName;
		try {
			ByteReader def = target.composition;
			// The menu is capped at 400 entries, and a full menu receives nothing from this NPC.
			if (1449400177 * client.menu.entryCount >= 400) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				return;
			}

			if (null != def.transforms) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				// A definition with transforms is first resolved to its current variant; a null
				// result, or a variant that is not interactable, adds no entries.
				def = def.transform(-1849044040);
			}

			if (def == null) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				return;
			}

			if (!def.interactable) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				return;
			}

			if (def.followerOnly) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				// Follower-only NPCs show entries only to the player whose follower index equals
				// this NPC's index.
				if (savedIndex != 1879511657 * client.followerIndex) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					return;
				}
			}

			String name = target.getNameInternal((byte) 58);
			// The level suffix appears only when the definition's level and levelOverride are both
			// nonzero. An override of -1 means the definition's level is used; for example,
			// override -1 with definition level 50 gives 50.
			if (0 != 1996327333 * def.combatLevel) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				if (0 != 867603811 * target.levelOverride) {
					if (check != -1080346208) {
						return;
					}

					int level;
					if (target.levelOverride * 867603811 != -1) {
						if (check != -1080346208) {
							return;
						}

						level = 867603811 * target.levelOverride;
					} else {
						level = def.combatLevel * 1996327333;
					}

					int combatLevel = level;
					baseName = name;
					// A negative difference means the NPC outranks the local player. For example,
					// player 70 against NPC 75 gives -5, which takes the below -3 branch and
					// colour 16740352; a difference of exactly 0 falls through to 16776960.
					int levelDiff = 38339801 * ModelLoaderConfig.localPlayer.combatLevel - combatLevel;
					String colorTag;
					if (levelDiff < -9) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						colorTag = ColorTag.toColorTag(16711680, -1671578327);
					} else if (levelDiff < -6) {
						if (check != -1080346208) {
							return;
						}

						colorTag = ColorTag.toColorTag(16723968, -1125084720);
					} else if (levelDiff < -3) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						colorTag = ColorTag.toColorTag(16740352, -1520891236);
					} else if (levelDiff < 0) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						colorTag = ColorTag.toColorTag(16756736, -1793038097);
					} else if (levelDiff > 9) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						colorTag = ColorTag.toColorTag(65280, -1830640519);
					} else if (levelDiff > 6) {
						if (check != -1080346208) {
							return;
						}

						colorTag = ColorTag.toColorTag(4259584, -1432370148);
					} else if (levelDiff > 3) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						colorTag = ColorTag.toColorTag(8453888, -1809096073);
					} else if (levelDiff > 0) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						colorTag = ColorTag.toColorTag(12648192, -1787378288);
					} else {
						colorTag = ColorTag.toColorTag(16776960, -1903146173);
					}

					name = new StringBuilder().append(baseName).append(colorTag).append(" ").append(Strings.levelOpen)
							.append(ChatConstants.levelPrefix).append(combatLevel).append(Strings.levelClose).toString();
				}
			}

			if (def.isFollower) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				// For followers whose options are low priority, examine is added here, and the
				// final examine step skips them to avoid a second entry.
				if (client.followerOpsLowPriority) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					ModelLoader2.insertMenuItem(ChatConstants.examineText, new StringBuilder().append(ColorTag.toColorTag(16776960, -1108432729))
							.append(name).toString(), 1003, savedIndex, savedArg, savedX, -1, false, savedY, 605888661);
				}
			}

			if (!CacheConstants.menuSuppressed) {
				if (check != -1080346208) {
					return;
				}

				// With an item selected, only a single use-item-on-NPC entry with opcode 7 is
				// added, and no further entries follow.
				if (1 == client.itemSelected * 558423307) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					ModelLoader2.insertMenuItem(ChatConstants.useText, new StringBuilder().append(client.selectedItemName).append(" ").append(Strings.targetSeparator)
							.append(" ").append(ColorTag.toColorTag(16776960, -1902093161)).append(name).toString(), 7, savedIndex, savedArg, savedX, -1,
							false, savedY, 1582936056);
					return;
				}
			}

			// With a spell selected, a cast entry with opcode 8 is added only if bit 2 of the
			// spell flags is set, and the method returns either way.
			if (client.spellSelected) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				if (!CacheConstants.menuSuppressed && 2 == (1677013351 * ObjectDefinitionLoader.selectedSpellFlags & 2)) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					ModelLoader2.insertMenuItem(client.selectedSpellAction,
							new StringBuilder().append(client.selectedSpellName).append(" ").append(Strings.targetSeparator).append(" ")
									.append(ColorTag.toColorTag(16776960, -1466107483)).append(name).toString(),
							8, savedIndex, savedArg, savedX, -1, false, savedY, 1461890295);
				}

				return;
			}

			int opcode;
			if (def.isFollower) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				if (client.followerOpsLowPriority) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					// Adding 2000 to every action opcode marks a low-priority follower's options,
					// so action 0 becomes 2009 instead of 9.
					opcode = 2000;
				} else {
					opcode = 0;
				}
			} else {
				opcode = 0;
			}

			int opcodeOffset = opcode;
			String[] actions = def.actions;
			if (actions != null) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				// The first pass skips attack actions and goes from slot 4 down to 0. Each slot
				// whose flag is set and whose text is present gets opcode 9 plus the slot plus the
				// offset; for example, slot 2 with offset 0 gives 11.
				for (int actionIndex = 4; actionIndex >= 0; --actionIndex) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					if (!CacheConstants.menuSuppressed) {
						if (!target.isFlagSet(actionIndex, 56694662)) {
							if (check != -1080346208) {
								return;
							}
						} else if (null != actions[actionIndex]) {
							if (check != -1080346208) {
								throw new IllegalStateException();
							}

							if (!actions[actionIndex].equalsIgnoreCase(ChatConstants.attackText)) {
								if (check != -1080346208) {
									throw new IllegalStateException();
								}

								opcode = 0;
								if (0 == actionIndex) {
									opcode = 9 + opcodeOffset;
								}

								if (1 == actionIndex) {
									if (check != -1080346208) {
										return;
									}

									opcode = opcodeOffset + 10;
								}

								if (2 == actionIndex) {
									opcode = opcodeOffset + 11;
								}

								if (actionIndex == 3) {
									opcode = 12 + opcodeOffset;
								}

								if (4 == actionIndex) {
									if (check != -1080346208) {
										throw new IllegalStateException();
									}

									opcode = opcodeOffset + 13;
								}

								ModelLoader2.insertMenuItem(actions[actionIndex],
										new StringBuilder().append(ColorTag.toColorTag(16776960, -1483304772)).append(name).toString(),
										opcode, savedIndex, savedArg, savedX, -1, false, savedY, 1103585844);
							}
						}
					}
				}
			}

			if (null != actions) {
				if (check != -1080346208) {
					return;
				}

				// The second pass adds only attack actions, and they ignore the follower offset.
				// In hidden mode attack adds nothing; in always-right-click mode the offset is
				// 2000; in depends-on-level mode the offset is 2000 only when the NPC's level
				// exceeds the player's; in any other mode it is 0.
				for (int optionIndex = 4; optionIndex >= 0; --optionIndex) {
					if (check != -1080346208) {
						throw new IllegalStateException();
					}

					if (!CacheConstants.menuSuppressed) {
						if (check != -1080346208) {
							throw new IllegalStateException();
						}

						if (!target.isFlagSet(optionIndex, 56694662)) {
							if (check != -1080346208) {
								return;
							}
						} else if (actions[optionIndex] != null && actions[optionIndex].equalsIgnoreCase(ChatConstants.attackText)) {
							if (check != -1080346208) {
								throw new IllegalStateException();
							}

							opcode = 0;
							if (DisplayMode.hidden == client.attackOptionMode) {
								if (check != -1080346208) {
									return;
								}
							} else {
								if (client.attackOptionMode != DisplayMode.alwaysRightClick) {
									if (check != -1080346208) {
										return;
									}

									if (DisplayMode.dependsOnLevel == client.attackOptionMode) {
										if (check != -1080346208) {
											throw new IllegalStateException();
										}

										// For example, NPC level 80 against player level 60 puts
										// an attack in slot 1 at opcode 2010, while an NPC at 60
										// keeps it at 10.
										if (def.combatLevel * 1996327333 > ModelLoaderConfig.localPlayer.combatLevel * 38339801) {
											if (check != -1080346208) {
												return;
											}

											opcode = 2000;
										}
									}
								} else {
									opcode = 2000;
								}

								int menuOpcode = 0;
								if (0 == optionIndex) {
									if (check != -1080346208) {
										throw new IllegalStateException();
									}

									menuOpcode = opcode + 9;
								}

								if (optionIndex == 1) {
									if (check != -1080346208) {
										throw new IllegalStateException();
									}

									menuOpcode = 10 + opcode;
								}

								if (optionIndex == 2) {
									if (check != -1080346208) {
										return;
									}

									menuOpcode = opcode + 11;
								}

								if (optionIndex == 3) {
									if (check != -1080346208) {
										throw new IllegalStateException();
									}

									menuOpcode = opcode + 12;
								}

								if (4 == optionIndex) {
									if (check != -1080346208) {
										return;
									}

									menuOpcode = 13 + opcode;
								}

								ModelLoader2.insertMenuItem(actions[optionIndex], new StringBuilder().append(ColorTag.toColorTag(16776960, -1871147838))
										.append(name).toString(), menuOpcode, savedIndex, savedArg, savedX, -1, false, savedY, 1784598519);
							}
						}
					}
				}
			}

			if (def.isFollower) {
				if (check != -1080346208) {
					throw new IllegalStateException();
				}

				if (client.followerOpsLowPriority) {
					return;
				}
			}

			// Examine always comes last with opcode 1003, except for low-priority followers, which
			// got it earlier.
			ModelLoader2.insertMenuItem(ChatConstants.examineText, new StringBuilder().append(ColorTag.toColorTag(16776960, -1713265809)).append(name)
					.toString(), 1003, savedIndex, savedArg, savedX, -1, false, savedY, 812084363);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gz.mr(" + ')');
		}
	}
}
