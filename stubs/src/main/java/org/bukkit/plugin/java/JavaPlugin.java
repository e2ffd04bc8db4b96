// Stand-in for the Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public abstract class JavaPlugin {

	private Map<String, Map<String, String>> commands;
	private File configFile;
	private FileConfiguration config;

	// Enables the main class that plugin.yml names, with its data in pluginsFolder/<name>/.
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		Map<String, Object> description = read(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin.configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
		// Read once at load; Bukkit reads it on the first getConfig call.
		plugin.config = new FileConfiguration(read(plugin.configFile.exists() ? new FileInputStream(plugin.configFile) : null),
				read(plugin.getClass().getResourceAsStream("/config.yml")));
		plugin.onEnable();
		return plugin;
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream yaml = in) {
			Map<String, Object> values = yaml == null ? null : new Yaml().load(yaml);
			return values == null ? new LinkedHashMap<>() : values;
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Command getCommand(String name) {
		Map<String, String> command = commands.get(name);
		return command == null ? null : new Command(command.get("usage"));
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try (Writer file = new FileWriter(configFile)) {
			file.write(getConfig().saveToString());
		} catch (IOException e) {
			// Bukkit logs this to the plugin's logger.
			e.printStackTrace();
		}
	}
}
