/*
 * Stand-in for the shop's own HTTP APIs in local runs and tests (no real host is ever called):
 * the browse API search (GET .../search?term=&refinement=&sort=&format=json, answered from
 * products.json beside this file), the mobile API, the metrics (eluminate) hits and the
 * ExactTarget device registration POST (answered with a new id). Every other path answers
 * {"status":"ok"}. Each request line (and a POST's body) is printed and kept.
 * Standalone: java stubs/server/com/ellato/stubs/ShopApiServer.java [port]  (default 8089)
 */
package com.ellato.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopApiServer
{
    // products.json holds flat objects only: string or number fields.
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\d.]+))");

    private final List<Map<String, String>> _products = readProducts();
    private final List<String> _requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer _server;

    private ShopApiServer(int port) throws IOException
    {
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _server.createContext("/", this::handle);
        _server.start();
    }

    /** Port 0 takes any free port. */
    public static ShopApiServer start(int port) throws IOException
    {
        return new ShopApiServer(port);
    }

    public int getPort()
    {
        return _server.getAddress().getPort();
    }

    public void stop()
    {
        _server.stop(0);
    }

    public List<String> getRequests()
    {
        synchronized (_requests)
        {
            return new ArrayList<String>(_requests);
        }
    }

    public static void main(String[] args) throws IOException
    {
        ShopApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("ShopApiServer listening on http://127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String method = exchange.getRequestMethod();
        String line = method + " " + exchange.getRequestURI() + " " + exchange.getProtocol();
        if (method.equals("POST")) line += "\n" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        _requests.add(line);
        System.out.println(line);

        String path = exchange.getRequestURI().getPath();
        String answer = "{\"status\":\"ok\"}";
        if (path.endsWith("/search"))
            answer = search(query(exchange.getRequestURI().getRawQuery()));
        else if (method.equals("POST") && path.endsWith("/registration"))
            answer = "{\"id\":\"" + UUID.randomUUID() + "\"}";

        byte[] bytes = answer.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    /**
     * Every word of the term must occur in the name, category or keywords; every "+"-joined id of
     * the refinement (the first is the store, i.e. the category) must be the category or a keyword.
     * Sorts as SortType names them; BestMatch (or anything else) keeps the file's order.
     */
    private String search(Map<String, String> query)
    {
        String term = query.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        String refinement = query.getOrDefault("refinement", "").trim();
        String[] ids = refinement.isEmpty() ? new String[0] : refinement.split("[+\\s]+");
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();

        for (Map<String, String> product : _products)
        {
            String tags = (product.get("category") + " " + product.get("keywords")).toLowerCase(Locale.ROOT);
            String text = product.get("name").toLowerCase(Locale.ROOT) + " " + tags;
            boolean match = true;
            for (String word : term.split("\\s+")) match &= text.contains(word);
            for (String id : ids) match &= Arrays.asList(tags.split(" ")).contains(id.toLowerCase(Locale.ROOT));
            if (match) found.add(product);
        }

        String sort = query.getOrDefault("sort", "");
        Comparator<Map<String, String>> byPrice = Comparator.comparingDouble(p -> Double.parseDouble(p.get("price")));
        if (sort.equalsIgnoreCase("PriceLowToHigh")) found.sort(byPrice);
        else if (sort.equalsIgnoreCase("PriceHighToLow")) found.sort(byPrice.reversed());
        else if (sort.equalsIgnoreCase("Newest")) found.sort(Comparator.comparing((Map<String, String> p) -> p.get("added")).reversed());
        else if (sort.equalsIgnoreCase("TopRated")) found.sort(Comparator.comparingDouble((Map<String, String> p) -> Double.parseDouble(p.get("rating"))).reversed());

        // Product values are copied as the file holds them (already JSON text); query values are quoted.
        StringBuilder json = new StringBuilder("{\"term\":" + quote(term) + ",\"refinement\":" + quote(refinement)
            + ",\"sort\":" + quote(sort) + ",\"totalCount\":" + found.size() + ",\"products\":[");
        for (int i = 0; i < found.size(); i++)
        {
            Map<String, String> p = found.get(i);
            json.append(i > 0 ? "," : "").append(String.format("{\"id\":\"%s\",\"name\":\"%s\",\"price\":%s,\"category\":\"%s\"}",
                p.get("id"), p.get("name"), p.get("price"), p.get("category")));
        }
        json.append("],\"breadcrumbs\":[");
        String crumbRefinement = "";
        for (int i = 0; i < ids.length; i++)
        {
            String dimension = i == 0 ? "Category" : "Keyword";
            crumbRefinement += (i > 0 ? "+" : "") + ids[i];
            json.append(i > 0 ? "," : "").append(String.format("{\"id\":%s,\"name\":%1$s,\"dimensionId\":%1$s,\"parentId\":\"%s\",\"parentName\":\"%s\",\"type\":\"%3$s\",\"position\":%d,\"refinement\":%s}",
                quote(ids[i]), dimension.toLowerCase(Locale.ROOT), dimension, i, quote(crumbRefinement)));
        }
        return json.append("]}").toString();
    }

    private static Map<String, String> query(String rawQuery)
    {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return query;
    }

    private static String quote(String text)
    {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** From the class path (the build copies it there), else beside the source file run standalone. */
    private static List<Map<String, String>> readProducts()
    {
        List<Map<String, String>> products = new ArrayList<Map<String, String>>();
        try (InputStream in = ShopApiServer.class.getResourceAsStream("products.json"))
        {
            String json = in != null ? new String(in.readAllBytes(), UTF_8)
                : Files.readString(Paths.get(System.getProperty("jdk.launcher.sourcefile")).resolveSibling("products.json"));
            Matcher object = OBJECT.matcher(json);
            while (object.find())
            {
                Map<String, String> product = new HashMap<String, String>();
                Matcher field = FIELD.matcher(object.group());
                while (field.find()) product.put(field.group(1), field.group(2) != null ? field.group(2) : field.group(3));
                products.add(product);
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("products.json not readable", e);
        }
        return products;
    }
}
