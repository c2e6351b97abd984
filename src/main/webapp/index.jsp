<% response.sendRedirect("index.action"); %>
