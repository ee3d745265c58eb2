/*
 * A Bukkit plugin that lets operators give the item in their hand to every other online player or
 * to one random player, and gives each joining player a once-per-day reward of Vault money and/or
 * a configured item. onCommand reads the held stack through getItem and passes it to giftAll,
 * giftRandom or setItem. setItem writes a material id and amount into the plugin config, and
 * giveItem reads them back later. On join, loginSign schedules a delayed task. That task asks
 * Cansign, which keeps the last claim date in a YAML file per player, and then calls signMoney and
 * giveItem.
 */
package qq330679663;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The class is registered as its own listener in onEnable, so loginSign receives every
 * PlayerJoinEvent.
 */
public class Gifts extends JavaPlugin implements Listener {

	/**
	 * A scratch stack shared by onCommand, getItem and giveItem; each of them overwrites it, so it
	 * only ever holds the stack last read or built.
	 */
	private ItemStack i;

	/**
	 * 启动插件
	 */
	public void onEnable() {
		getLogger().info("Gifts插件v1.0已加载");
		getLogger().info("作者:example_author 有建议或者bug反映请联系Q000000000");
		getServer().getPluginManager().registerEvents(this, this);
		// If no Vault economy provider is registered, isEco stays false and loginSign skips money
		// rewards even when Sign_Money is true.
		isEco = setupEconomy();
		saveDefaultConfig();
	}

	public void onDisable() {
	}

	private boolean isEco = false;
	private Economy economy;

	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		// Returns true only when a provider was found and it returned a non-null Economy.
		return (economy != null);
	}

	/**
	 * 命令功能
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		/**
		 * 判定是否是一个gifts命令
		 */
		if (label.equalsIgnoreCase("gifts")) {
			/**
			 * 是否是一个op发出的命令
			 */
			if (sender.isOp()) {
				/**
				 * 是不是一个玩家?
				 */
				if (sender instanceof Player) {
					Player p = (Player) sender;
					/**
					 * 是否只输入了/gifts命令,没有注那些乱七八糟的东西
					 */
					if (args.length == 0) {
						// With no arguments, the player only gets this help text and no item is
						// read.
						sender.sendMessage("§6----礼物插件-----帮助-----");
						sender.sendMessage("§a/gifts all §6给当前在线的所有人你手上这格物品");
						sender.sendMessage("§a/gifts random §6给随机一名玩家你手上的物品");
						sender.sendMessage("§a/gifts set sign §6设置每日礼物");
						sender.sendMessage("§a剩下的版面空空的,请给作者提建议吧");
						return true;
					}
					/**
					 * 只有一个参数
					 */
					else if (args.length == 1) {
						/**
						 * 手上拿的不是空的?不是空的就能发嘛~
						 */
						if (getItem(p).getType() != Material.AIR) {
							/**
							 * gifts all 给全服发东西
							 */
							if (args[0].equalsIgnoreCase("all")) {
								/**
								 * 得到手上的东西
								 */
								i = getItem(p);
								/**
								 * 丢出去
								 */
								giftAll(i, p);
								return true;
							}
							/**
							 * gifts random 给随机一个玩家发送礼物
							 */
							else if (args[0].equalsIgnoreCase("random")) {
								/**
								 * 得到手上的东西
								 */
								i = getItem(p);
								/**
								 * 丢出去
								 */
								giftRandom(i, p);
								return true;
							}
						}
						/**
						 * 手拿空气这你发手皮啊?
						 */
						p.sendMessage("§4你想发个空物品作甚？");
						return true;
					}
					/**
					 * gifts set sign来设置签到物品
					 */
					else if (args[0].equalsIgnoreCase("set")
							&& args[1].equalsIgnoreCase("sign")) {
						// Reached with two or more arguments, and only "set sign" is accepted; the
						// held stack's material and amount become the daily reward.
						if (getItem(p).getType() != Material.AIR) {
							i = getItem(p);
							setItem(i);
							sender.sendMessage("§a设置每日奖励物品成功");
							return true;
						}
						p.sendMessage("§4把每日奖励物品设置成空手作甚?");
						return true;
					}
					/**
					 * 无法识别的命令
					 */
					else {
						sender.sendMessage("§c大触你都发了些什么命令！我一点都理解不了");
						sender.sendMessage("§a你还是输入/gifts 查看一下帮助吧");
						return true;
					}
				}
				/**
				 * 你丫是控制台啊!
				 */
				else {
					sender.sendMessage("§c--该命令只能由玩家执行--");
					return true;
				}
			}
			/**
			 * 你丫也不是op!?
			 */
			else {
				sender.sendMessage("§c--Warning--只有OP才能派发礼物");
				return true;
			}
		}
		return false;
	}

	/**
	 * 用来实现每日签到功能
	 * 
	 * @param e
	 *            定义登陆的值
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void loginSign(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		// The Time setting is multiplied by 10 to give the delay in server ticks. For example,
		// Time 3 gives 30 ticks, which is 1.5 seconds at 20 ticks per second.
		int Time = getConfig().getInt("Time") * 10;
		new BukkitRunnable() {
			public void run() {
				// Cansign stores today's date as soon as it returns true, so the day counts as
				// claimed even if the item branch below returns early.
				if (Cansign(p)) {
					if (isEco && getConfig().getBoolean("Sign_Money")) {
						signMoney(p);
					}
					if (getConfig().getBoolean("Sign_Item")) {
						if (getConfig().getString("Item") == null) {
							p.sendMessage("§cOP还没设置每日物品呢！无法领取");
							return;
						}
						giveItem(p);
					}
				}
			}
		}.runTaskLater(this, Time);
	}

	/**
	 * 加载文件
	 * 
	 * @return file配置文件(Player);
	 */
	public FileConfiguration load(File file) {
		// A failed createNewFile is only printed, and loadConfiguration still runs on the same
		// path.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * 用来判定是否在一天之内签过到了
	 */
	@SuppressWarnings("deprecation")
	public boolean Cansign(Player p) {
		// Each player has one YAML file, named after them, in the Player folder under the plugin's
		// data folder.
		File file = new File(this.getDataFolder(), "Player/" + p.getName()
				+ ".yml");
		FileConfiguration config;
		GregorianCalendar Cal;
		int year;
		int month;
		int day;
		ArrayList<Integer> date;
		// A player with no file yet counts as not signed in: today's date is saved and true is
		// returned.
		if (!file.exists()) {
			config = load(file);
			Cal = new GregorianCalendar();
			year = Cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so March gives 2; it is stored and compared in the
			// same form.
			month = Cal.get(Calendar.MONTH);
			day = Cal.get(Calendar.DAY_OF_MONTH);
			date = new ArrayList<Integer>();
			date.add(year);
			date.add(month);
			date.add(day);
			config.set("Today", date);
			try {
				config.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		} else {
			config = load(file);
			Cal = new GregorianCalendar();
			year = Cal.get(Calendar.YEAR);
			month = Cal.get(Calendar.MONTH);
			day = Cal.get(Calendar.DAY_OF_MONTH);
			date = new ArrayList<Integer>();
			date.add(year);
			date.add(month);
			date.add(day);
			// If the stored day, month and year all equal today's, the player has already claimed,
			// and false is returned without writing anything.
			List<Integer> Date = config.getIntegerList("Today");
			if (Date.get(2).equals(date.get(2))
					&& (Date.get(1).equals(date.get(1)))
					&& (Date.get(0).equals(date.get(0)))) {
				return false;
			}

			// Overwriting the stored date makes any later join on the same day return false.
			config.set("Today", date);
			try {
				config.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	/**
	 * 用来实现给玩家每日签到钱币
	 */

	public void signMoney(Player p) {
		double money = getConfig().getDouble("Money");
		// The amount is deposited to the account looked up by player name.
		economy.depositPlayer(p.getName(), money);
		p.sendMessage("§b 你已领到每日金币");
	}

	/**
	 * 用来实现给玩家每日签到的物品
	 */
	public void giveItem(Player p) {
		// Reads the numeric material id and amount that setItem saved; keys that are missing read
		// as 0.
		int type = getConfig().getInt("Item.Material");
		int amount = getConfig().getInt("Item.Amount");
		i = new ItemStack(type, amount);
		if (i != null) {
			p.getInventory().addItem(i);
			p.sendMessage("§b 你已领到每日物品");
			return;
		}
		p.sendMessage("§c  由于OP尚未设置每日物品的奖励,所以你咱时无法领到物品");
	}

	/**
	 * 用来设置每日物品奖励(仅限OP)
	 */
	public void setItem(ItemStack i) {
		// The numeric id is stored so giveItem can rebuild the stack with ItemStack(int, int). A
		// held stack of 16 means 16 are given each day.
		int type = i.getType().getId();
		int amount = i.getAmount();
		getConfig().set("Item.Material", type);
		getConfig().set("Item.Amount", amount);
		saveConfig();
	}

	/**
	 * 用来得到发送者手上的东西
	 * 
	 * @param p
	 *            定义一个玩家
	 * @return i 返回一个物品
	 */
	public ItemStack getItem(Player p) {
		// Also replaces the shared field i with the held stack.
		i = p.getItemInHand();
		return i;
	}

	/**
	 * 给全服物品
	 * 
	 * @param i
	 *            定义一个物品
	 */

	public void giftAll(ItemStack i, Player player) {
		Player[] playerList = Bukkit.getOnlinePlayers();
		for (Player p : playerList) {
			// The sender is skipped by a case-insensitive name match, and the same stack instance
			// is passed to each addItem.
			if (!p.getName().equalsIgnoreCase(player.getName())) {
				p.getInventory().addItem(i);
				p.sendMessage("§b 你获得了 §6管理 " + player.getName() + " §b派发的礼物");
			}
		}
		// This broadcast is sent once after the loop, however many players received the item.
		Bukkit.broadcastMessage("§6管理: §c" + player.getName() + "§6向在线的所有玩家派发了礼物");
	}

	/**
	 * 给随机一名幸运玩家发送物品
	 * 
	 * @param i
	 *            定义一个物品
	 */
	public void giftRandom(final ItemStack i, final Player p) {
		Random r = new Random();
		Player[] players = Bukkit.getOnlinePlayers();
		// Picks an index in [0, length) over all online players, so the sender can be chosen.
		final Player thePlayer = players[r.nextInt(players.length)];
		Bukkit.broadcastMessage("§6管理:§c" + p.getName() + "§6派发了一份幸运大奖,谁会收到它呢?");
		// The item is handed over 30 ticks after the announcement; i and p are final so the
		// anonymous task can use them.
		new BukkitRunnable() {
			public void run() {
				thePlayer.getInventory().addItem(i);
				// When the sender wins their own gift, everyone gets an extra broadcast.
				if (thePlayer.getName().equalsIgnoreCase(p.getName())) {
					Bukkit.broadcastMessage("§6太无耻了!§c" + p.getName()
							+ "§6自己收到了自己的礼物");
				}
				thePlayer.sendMessage("§b 你获得了 §6管理" + p.getName() + " §b派发的礼物");
			}
		}.runTaskLater(this, 30);
	}
}
