# Stand-in for the base download server, outside code that cannot be had: serves the sample base
# (stubs/base) over HTTP on this machine. Usage: base_server.sh [port] (8765).
cd "$(dirname "$0")/base" && exec python3 -m http.server "${1:-8765}" --bind localhost
