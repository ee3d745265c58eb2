// Stand-in for the Minecraft server that loads Bukkit plug-ins, with Vault's economy behind it; not the real one.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	final List<Player> online = new ArrayList<Player>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	public final Map<String, Double> bal = new HashMap<String, Double>();
	private final Economy eco = new Economy() {
		public void depositPlayer(String name, double amount) {
			bal.merge(name, amount, Double::sum);
		}
	};
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long tick;
	private final Map<?, ?> commands;
	public final JavaPlugin plugin;

	public Server(File dir) throws Exception {
		Bukkit.server = this;
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(this, new File(dir, "plugins/" + yml.get("name")));
		plugin.onEnable();
	}

	/**
	 * Returns the server itself rather than a separate PluginManager as Bukkit does, so
	 * registerEvents below stands in for the manager's method.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored and listeners go into one list; join handlers are found by
	 * reflection in run, unlike Bukkit, which registers each listener under its owning plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
		return type == Economy.class && !Boolean.getBoolean("novault") ? new RegisteredServiceProvider<T>(type.cast(eco)) : null;
	}

	public void later(Runnable task, long ticks) {
		tasks.put(task, tick + ticks);
	}

	public void tick() {
		tick++;
		for (Runnable r : new ArrayList<Runnable>(tasks.keySet())) {
			if (tasks.get(r) <= tick) {
				tasks.remove(r);
				r.run();
			}
		}
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public boolean isOp() {
		return true;
	}

	public void sendMessage(String msg) {
		System.out.println(msg);
	}

	public void run(String line) throws Exception {
		String[] a = line.trim().split(" +");
		if (a[0].equals("join")) {
			Player p = player(a[1]);
			online.remove(p);
			online.add(p);
			for (Listener l : listeners) {
				for (Method m : l.getClass().getMethods()) {
					if (m.isAnnotationPresent(EventHandler.class)
							&& m.getParameterTypes()[0] == PlayerJoinEvent.class) {
						m.invoke(l, new PlayerJoinEvent(p));
					}
				}
			}
		} else if (a[0].equals("quit")) {
			online.remove(player(a[1]));
		} else if (a[0].equals("op")) {
			player(a[1]).setOp(true);
		} else if (a[0].equals("hold")) {
			player(a[1]).setItemInHand(new ItemStack(Material.valueOf(a[2]).getId(), Integer.parseInt(a[3])));
		} else if (a[0].equals("inv")) {
			System.out.println(a[1] + ": " + player(a[1]).getInventory() + ", balance " + bal.getOrDefault(a[1], 0.0));
		} else if (a.length > 1 && a[1].startsWith("/")) {
			command(player(a[0]), Arrays.copyOfRange(a, 1, a.length));
		} else {
			command(this, a);
		}
	}

	private void command(CommandSender sender, String[] a) {
		String label = a[0].replaceFirst("^/", "");
		if (commands.containsKey(label)) {
			plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(a, 1, a.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	public static void main(String[] args) throws Exception {
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		Server s = new Server(new File("."));
		while (true) {
			Thread.sleep(50);
			s.tick();
			for (String l; (l = lines.poll()) != null;) {
				if (l.trim().equals("stop")) {
					s.plugin.onDisable();
					return;
				}
				try {
					s.run(l);
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		}
	}
}
